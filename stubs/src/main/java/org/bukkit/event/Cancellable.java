// Stand-in for the Bukkit API (not the real server): an event whose outcome listeners can stop.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
