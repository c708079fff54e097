// Stand-in for the Bukkit API (not the real server): something that stands and moves in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
	UUID getUniqueId();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	void playEffect(EntityEffect effect);
}
