// Stand-in for the Bukkit API (not the real server): an RGB colour.
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFFFFFF);
	public static final Color BLACK = fromRGB(0x000000);
	public static final Color RED = fromRGB(0xFF0000);
	public static final Color ORANGE = fromRGB(0xFFA500);

	private final int rgb;

	private Color(int rgb) {
		// Masks high bits; Bukkit's fromRGB throws on them.
		this.rgb = rgb & 0xFFFFFF;
	}

	public static Color fromRGB(int rgb) {
		return new Color(rgb);
	}
}
