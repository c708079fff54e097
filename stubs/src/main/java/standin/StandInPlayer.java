// Stand-in server (not the real one): a player; what it perceives is printed as "[name] ..." and kept in seen.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class StandInPlayer extends StandInEntity implements Player {
	private final StandInServer server;
	private final String name;
	final Set<String> permissions = new HashSet<String>();
	private final Inventory inventory = new Inventory(36, "container.inventory");
	/** The top of the view while no other inventory is open. */
	final Inventory crafting = new Inventory(5, "container.crafting");
	private Inventory open;
	int held;
	public final List<String> seen = new ArrayList<String>();
	public int particles;

	StandInPlayer(StandInServer server, String name, Location location) {
		super(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), location);
		this.server = server;
		this.name = name;
	}

	public void perceive(String text) {
		seen.add(text);
		System.out.println("[" + name + "] " + text);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		perceive(message);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The open inventory, else the player's own. */
	public Inventory getView() {
		return open != null ? open : inventory;
	}

	/** Opening fires the close event of the inventory open before; the same one opened again is not shown again. */
	public void openInventory(Inventory inventory) {
		Inventory before = open;
		closeInventory();
		open = inventory;
		if (inventory != before) {
			perceive("opened " + inventory.getName());
		}
	}

	public void closeInventory() {
		if (open != null) {
			open = null;
			server.getPluginManager().callEvent(new InventoryCloseEvent(this));
		}
	}

	@Override
	public boolean teleport(Location to) {
		super.teleport(to);
		perceive("teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ() + " yaw "
				+ to.getYaw() + " pitch " + to.getPitch());
		return true;
	}

	@Override
	public void setVelocity(Vector velocity) {
		super.setVelocity(velocity);
		perceive("velocity " + velocity.getX() + " " + velocity.getY() + " " + velocity.getZ());
	}

	public Location getEyeLocation() {
		// Fixed standing height; Bukkit's drops while sneaking.
		return getLocation().add(0, 1.62, 0);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Heard at any distance; Bukkit fades it with distance.
		perceive("sound " + sound);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
			double offsetZ, double extra, Object data) {
		// One per call, not count; Bukkit spawns count.
		particles++;
	}
}
