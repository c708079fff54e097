// Stand-in for the Bukkit API (not the real server): item and block types with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), NOTE_BLOCK(25), SIGN_POST(63), WALL_SIGN(68), REDSTONE_BLOCK(152), BARRIER(166), GOLD_INGOT(266),
	COMPASS(345), EYE_OF_ENDER(381), EXP_BOTTLE(384), SKULL_ITEM(397), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
