// Stand-in for the Bukkit API (not the real server): world effects.
package org.bukkit;

public enum Effect {
	STEP_SOUND
}
