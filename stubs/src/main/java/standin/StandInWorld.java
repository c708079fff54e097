// Stand-in server (not the real one): a world of blocks made on first use; what would be drawn is counted for its players.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class StandInWorld implements World {
	private final String name;
	private final Map<String, StandInBlock> blocks = new HashMap<String, StandInBlock>();

	StandInWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new StandInBlock());
	}

	public void playEffect(Location location, Effect effect, Object data) {
		show(1);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				player.playSound(location, sound, volume, pitch);
			}
		}
	}

	/**
	 * Ignores the type and returns a Rocket at a copy of the location, unlike Bukkit, which spawns
	 * an entity of the given type.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		return new StandInEntity.Rocket(location.clone());
	}

	void show(int particles) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				((StandInPlayer) player).particles += particles;
			}
		}
	}
}
