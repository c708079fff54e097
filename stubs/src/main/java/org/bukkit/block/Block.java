// Stand-in for the Bukkit API (not the real server): one block of a world.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	BlockState getState();

	boolean breakNaturally();
}
