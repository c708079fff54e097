// Stand-in for the Bukkit API (not the real server): the four lines of a sign block.
package org.bukkit.block;

public class Sign implements BlockState {
	private final String[] lines = { "", "", "", "" };

	public String[] getLines() {
		return lines;
	}
}
