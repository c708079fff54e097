// Stand-in for the Bukkit API (not the real server): what a player's click was aimed at.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
