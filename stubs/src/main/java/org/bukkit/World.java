// Stand-in for the Bukkit API (not the real server): a world with blocks, effects, sounds and entities.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);

	void playEffect(Location location, Effect effect, Object data);

	void playSound(Location location, Sound sound, float volume, float pitch);

	Entity spawnEntity(Location location, EntityType type);
}
