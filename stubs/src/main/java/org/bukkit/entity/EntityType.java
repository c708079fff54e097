// Stand-in for the Bukkit API (not the real server): the kinds of entity a world can spawn.
package org.bukkit.entity;

public enum EntityType {
	FIREWORK
}
