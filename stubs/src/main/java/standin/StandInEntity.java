// Stand-in server (not the real one): an entity with a position and a velocity, and the fireworks and dropped items that are ones.
package standin;

import java.util.UUID;

import org.bukkit.EntityEffect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

public class StandInEntity implements Entity {
	private final UUID uniqueId;
	Location location;
	private Vector velocity = new Vector();

	StandInEntity(UUID uniqueId, Location location) {
		this.uniqueId = uniqueId;
		this.location = location;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	/** Animations are not drawn: each counts as a particle for the players in the world. */
	public void playEffect(EntityEffect effect) {
		((StandInWorld) getWorld()).show(1);
	}

	static class Rocket extends StandInEntity implements Firework, FireworkMeta {
		private int bursts;

		Rocket(Location location) {
			super(UUID.randomUUID(), location);
		}

		public FireworkMeta getFireworkMeta() {
			// Gives the rocket itself, so edits apply at once; Bukkit gives a copy to set back.
			return this;
		}

		public void setFireworkMeta(FireworkMeta meta) {
		}

		public void addEffect(FireworkEffect effect) {
			bursts++;
		}

		public void setPower(int power) {
		}

		/** Each burst counts as a particle for the players in the world. */
		public void detonate() {
			((StandInWorld) getWorld()).show(bursts);
		}
	}

	static class Drop extends StandInEntity implements Item {
		private final ItemStack stack;

		Drop(Location location, ItemStack stack) {
			super(UUID.randomUUID(), location);
			this.stack = stack;
		}

		public ItemStack getItemStack() {
			return stack;
		}
	}
}
