// Stand-in server (not the real one): loads the plugin that plugin.yml names, runs its tasks on ticks and reads console steps from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, BukkitScheduler {
	/** What tasks and listeners threw. */
	public final List<Throwable> errors = new ArrayList<Throwable>();
	private final PluginManager pluginManager = new PluginManager(errors);
	private final Map<String, StandInWorld> worlds = new HashMap<String, StandInWorld>();
	private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
	private final List<Task> tasks = new ArrayList<Task>();
	/**
	 * This only advances during tick steps read from the console, never by the clock, unlike a
	 * real server, which ticks about 20 times a second on its own.
	 */
	private long currentTick;
	private final JavaPlugin plugin;
	/** The server console: it has every permission and prints what it is sent. */
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};

	/** Loads and enables the plugin, with its data folder in root/plugins/<name>. */
	public StandInServer(File root) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		worlds.put("world", new StandInWorld("world"));
		// This reads plugin.yml from this class's class path and loads that one plugin, whereas a
		// Bukkit server loads every plugin jar in its plugins folder.
		Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(root, "plugins/" + name), name, ((Map<String, ?>) description.get("commands")).keySet());
		pluginManager.enablePlugin(plugin);
		System.out.println("Enabled " + name + " " + description.get("version"));
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public StandInPlayer getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * One console step: join <player> [permission...], tick <n>, /<command> [args] from the console, or <player>
	 * followed by /<command> [args], move <world> <x> <y> <z> [yaw pitch], click <slot>, close, use <slot>,
	 * drop <slot>, sign <x> <y> <z> <line1>|<line2>|<line3>|<line4>, rightclick <x> <y> <z> or inv. Click slots past
	 * the open inventory's size are the player's own.
	 */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			StandInPlayer player = players.computeIfAbsent(words[1],
					name -> new StandInPlayer(this, name, new Location(worlds.get("world"), 0, 64, 0)));
			player.permissions.addAll(Arrays.asList(words).subList(2, words.length));
			pluginManager.callEvent(new PlayerJoinEvent(player));
			return;
		}
		if (words[0].equals("tick")) {
			tick(Integer.parseInt(words[1]));
			for (StandInPlayer player : players.values()) {
				System.out.println(player.getName() + " saw " + player.particles + " particles");
			}
			return;
		}
		if (words[0].startsWith("/")) {
			command(console, line);
			return;
		}
		StandInPlayer player = players.get(words[0]);
		Inventory view = player.getView();
		switch (words[1]) {
		case "move":
			player.location = new Location(worlds.computeIfAbsent(words[2], StandInWorld::new), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Double.parseDouble(words[5]),
					words.length > 7 ? Float.parseFloat(words[6]) : 0, words.length > 7 ? Float.parseFloat(words[7]) : 0);
			break;
		case "click":
			int slot = Integer.parseInt(words[2]);
			Inventory clicked = view;
			if (view != player.getInventory() && slot >= view.getSize()) {
				slot -= view.getSize();
				clicked = player.getInventory();
			}
			ItemStack item = clicked.getItem(slot);
			InventoryClickEvent click = new InventoryClickEvent(player, view != player.getInventory() ? view : player.crafting,
					clicked, item != null ? item : new ItemStack(Material.AIR));
			pluginManager.callEvent(click);
			if (click.isCancelled()) {
				System.out.println("click cancelled");
			} else if (item != null) {
				clicked.setItem(slot, null);
				player.perceive("took " + item);
			}
			break;
		case "close":
			player.closeInventory();
			break;
		case "use":
			player.held = Integer.parseInt(words[2]);
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
					player.getInventory().getItem(player.held), null));
			break;
		case "drop":
			slot = Integer.parseInt(words[2]);
			item = player.getInventory().getItem(slot);
			if (item == null) {
				break;
			}
			player.getInventory().setItem(slot, null);
			PlayerDropItemEvent drop = new PlayerDropItemEvent(player, new StandInEntity.Drop(player.getLocation(), item));
			pluginManager.callEvent(drop);
			if (drop.isCancelled()) {
				player.getInventory().setItem(slot, item);
				System.out.println("drop cancelled");
			} else {
				player.perceive("dropped " + item);
			}
			break;
		case "sign":
			StandInBlock block = block(player, words);
			block.setType(Material.SIGN_POST);
			String[] lines = Arrays.copyOf((line.trim().split(" +", 6)[5] + "|||").split("\\|", -1), 4);
			pluginManager.callEvent(new SignChangeEvent(block, player, lines));
			if (block.getType() == Material.SIGN_POST) {
				System.arraycopy(lines, 0, ((Sign) block.getState()).getLines(), 0, 4);
				System.out.println("sign reads " + String.join(" | ", lines));
			} else {
				System.out.println("sign broken");
			}
			break;
		case "rightclick":
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
					player.getInventory().getItem(player.held), block(player, words)));
			break;
		case "inv":
			System.out.println(view.getName());
			for (slot = 0; slot < view.getSize(); slot++) {
				if (view.getItem(slot) != null) {
					System.out.println(slot + " " + view.getItem(slot));
				}
			}
			break;
		default:
			if (!words[1].startsWith("/")) {
				throw new IllegalArgumentException("Unknown step: " + line);
			}
			command(player, line);
		}
	}

	private void command(CommandSender sender, String line) {
		String[] command = line.substring(line.indexOf('/') + 1).trim().split(" +");
		plugin.getCommand(command[0]).getExecutor().onCommand(sender, plugin.getCommand(command[0]), command[0],
				Arrays.copyOfRange(command, 1, command.length));
	}

	private StandInBlock block(Player player, String[] words) {
		return (StandInBlock) player.getWorld().getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]),
				Integer.parseInt(words[4]));
	}

	/** Runs the given number of ticks; each player's particle count starts again from 0. */
	private void tick(int ticks) {
		for (StandInPlayer player : players.values()) {
			player.particles = 0;
		}
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (!task.cancelled && task.next <= currentTick) {
					task.next += task.period;
					task.cancelled = task.period == 0;
					try {
						task.runnable.run();
					} catch (Throwable e) {
						e.printStackTrace();
						errors.add(e);
					}
				}
			}
			tasks.removeIf(task -> task.cancelled);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	/** A period of 0 runs the task once. */
	private BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, 0);
	}

	/**
	 * This and the other asynchronous methods queue the task exactly like their synchronous twins,
	 * so it runs on the thread that calls tick, whereas Bukkit runs asynchronous tasks on threads
	 * of their own.
	 */
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, 0);
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, 0);
	}

	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, 0);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	public void cancelTasks(Plugin plugin) {
		for (Task task : tasks) {
			if (task.plugin == plugin) {
				task.cancel();
			}
		}
	}

	private static class Task implements BukkitTask {
		private final Plugin plugin;
		private final Runnable runnable;
		private long next;
		private final long period;
		private boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		public void cancel() {
			cancelled = true;
		}
	}
}
