// Stand-in for the Bukkit API (not the real server): the bursts and flight power of a firework.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta {
	void addEffect(FireworkEffect effect);

	void setPower(int power);
}
