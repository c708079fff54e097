// Stand-in for the Bukkit API (not the real server): entity animations.
package org.bukkit;

public enum EntityEffect {
	HURT
}
