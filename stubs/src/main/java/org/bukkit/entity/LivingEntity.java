// Stand-in for the Bukkit API (not the real server): an entity with eyes.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {
	Location getEyeLocation();
}
