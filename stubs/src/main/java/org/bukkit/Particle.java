// Stand-in for the Bukkit API (not the real server): the particle names of Minecraft 1.12 that the effects show.
package org.bukkit;

public enum Particle {
	EXPLOSION_NORMAL, EXPLOSION_HUGE, FIREWORKS_SPARK, WATER_SPLASH, WATER_WAKE, SMOKE_NORMAL, DRIP_WATER, DRIP_LAVA,
	VILLAGER_HAPPY, NOTE, FLAME, CLOUD, REDSTONE, HEART
}
