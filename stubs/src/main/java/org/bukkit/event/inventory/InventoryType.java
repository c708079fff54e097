// Stand-in for the Bukkit API (not the real server): kinds of inventory with their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST(27), HOPPER(5), PLAYER(36);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
