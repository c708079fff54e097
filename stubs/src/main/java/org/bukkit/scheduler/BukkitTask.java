// Stand-in for the Bukkit API (not the real server): a task the scheduler runs.
package org.bukkit.scheduler;

public interface BukkitTask {
	void cancel();
}
