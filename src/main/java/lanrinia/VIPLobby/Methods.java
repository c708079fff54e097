/*
 * Manages named lobbies kept in Lobbys.yml under the plugin's data folder, and teleports players
 * to them. The create, delete and set-position methods each load the file fresh, edit it and save
 * it back. The list, existence checks and teleport read through Config.getLobbyConfig(). A
 * teleport moves the player, then plays an optional particle effect, sound and up to four
 * messages, each chosen by the lobby's keys. Every static method relies on the plugin field that
 * the constructor sets, so an instance must be built before any of them is called.
 */
package lanrinia.VIPLobby;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import com.connorlinfoot.titleapi.TitleAPI;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.effect.ArcEffect;
import de.slikey.effectlib.effect.AtomEffect;
import de.slikey.effectlib.effect.BigBangEffect;
import de.slikey.effectlib.effect.BleedEffect;
import de.slikey.effectlib.effect.ConeEffect;
import de.slikey.effectlib.effect.DnaEffect;
import de.slikey.effectlib.effect.EarthEffect;
import de.slikey.effectlib.effect.ExplodeEffect;
import de.slikey.effectlib.effect.FlameEffect;
import de.slikey.effectlib.effect.FountainEffect;
import de.slikey.effectlib.effect.GridEffect;
import de.slikey.effectlib.effect.HelixEffect;
import de.slikey.effectlib.effect.JumpEffect;
import de.slikey.effectlib.effect.LineEffect;
import de.slikey.effectlib.effect.LoveEffect;
import de.slikey.effectlib.effect.MusicEffect;
import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.effect.SkyRocketEffect;
import de.slikey.effectlib.effect.SmokeEffect;
import de.slikey.effectlib.effect.StarEffect;
import de.slikey.effectlib.effect.TextEffect;
import de.slikey.effectlib.effect.TraceEffect;
import de.slikey.effectlib.effect.VortexEffect;
import de.slikey.effectlib.effect.WarpEffect;
import de.slikey.effectlib.effect.WaveEffect;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.confuser.barapi.BarAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Methods implements Listener {

    /**
     * Static plugin handle used for the data folder, the server and the scheduler; it stays null
     * until the constructor runs, so static calls made earlier would throw NullPointerException.
     */
    static Main plugin;

    public Methods(Main main) {
	// Assigns the static field through an instance, so building a second Methods replaces the
	// handle for all callers.
	this.plugin = main;
    }

    /**
     * Writes a new lobby at the player's current position with default settings, unless
     * Config.getLobbyConfig() already holds a section of that name, in which case only
     * LobbyAlreadyExists is sent.
     */
    public static void createLobby(Player p, String name) {
	File file = new File(plugin.getDataFolder().getPath(), "Lobbys.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	if(!Config.getLobbyConfig().contains("VIPLobby.Lobbys." + name)) {
	    // The name is also appended to VIPLobby.Lobby.List, which listLobbys prints, so the list
	    // and the Lobbys sections are kept in step here and in deleteLobby.
	    List<String> lobbylist = cfg.getStringList("VIPLobby.Lobby.List");

	    lobbylist.add(name);

	    cfg.set("VIPLobby.Lobby.List", lobbylist);
	    cfg.set("VIPLobby.Lobbys." + name + ".Enabled", true);
	    cfg.set("VIPLobby.Lobbys." + name + ".Name", name);
	    cfg.set("VIPLobby.Lobbys." + name + ".World", p.getWorld()
		    .getName());
	    cfg.set("VIPLobby.Lobbys." + name + ".X", p.getLocation().getX());
	    cfg.set("VIPLobby.Lobbys." + name + ".Y", p.getLocation().getY());
	    cfg.set("VIPLobby.Lobbys." + name + ".Z", p.getLocation().getZ());
	    cfg.set("VIPLobby.Lobbys." + name + ".Pitch", p.getLocation()
		    .getPitch());
	    cfg.set("VIPLobby.Lobbys." + name + ".Yaw", p.getLocation()
		    .getYaw());
	    cfg.set("VIPLobby.Lobbys." + name + ".TextMessage",
		    "&7Welcome %playername to VIPLobby %lobbyname");
	    // These three message channels are stored as boolean false; tpToLobby reads them back with
	    // getString and compares against "false", so they stay off until replaced with text.
	    cfg.set("VIPLobby.Lobbys." + name + ".BossBarMessage", false);
	    cfg.set("VIPLobby.Lobbys." + name + ".TitleMessage", false);
	    cfg.set("VIPLobby.Lobbys." + name + ".ActionBarMessage", false);
	    cfg.set("VIPLobby.Lobbys." + name + ".EffectOnJoin", true);
	    cfg.set("VIPLobby.Lobbys." + name + ".Effect", "DnaEffect");
	    cfg.set("VIPLobby.Lobbys." + name + ".SoundOnJoin", true);
	    cfg.set("VIPLobby.Lobbys." + name + ".Sound",
		    "ITEM_ARMOR_EQUIP_DIAMOND");

	    cfg.set("VIPLobby.Lobbys." + name + ".ShowInGUIOnlyWithPerms",
		    false);
	    cfg.set("VIPLobby.Lobbys." + name + ".GUI.Name", "&7" + name);
	    cfg.set("VIPLobby.Lobbys." + name + ".GUI.Lore", "&6Teleports you to " + name);
	    cfg.set("VIPLobby.Lobbys." + name + ".GUI.Item", 266);
	    cfg.set("VIPLobby.Lobbys." + name + ".GUI.ItemData", 0);

	    // The success message goes out before saving, and an IOException from save is only
	    // printed, so the player sees LobbyCreated even when the write fails.
	    p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyCreated"));

	    try {
		cfg.save(file);
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	} else {
	    p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyAlreadyExists"));
	}
    }

    /**
     * Removes a lobby's section and its list entry, after checking existence through
     * Config.getLobbyConfig(); it takes a CommandSender, so it also works without a player
     * location.
     */
    public static void deleteLobby(CommandSender p, String name) {
	File file = new File(plugin.getDataFolder().getPath(), "Lobbys.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	if(Config.getLobbyConfig().contains("VIPLobby.Lobbys." + name)) {
	    List<String> lobbylist = cfg.getStringList("VIPLobby.Lobby.List");

	    // List.remove drops only the first matching entry, so a name listed twice would leave one
	    // copy behind.
	    lobbylist.remove(name);

	    cfg.set("VIPLobby.Lobby.List", lobbylist);
	    // Setting a path to null in Bukkit's configuration deletes that whole section, including
	    // the GUI sub-keys.
	    cfg.set("VIPLobby.Lobbys." + name, null);

	    p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyDeleted"));

	    try {
		cfg.save(file);
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	} else {
	    p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyDontExists"));
	}
    }

    /**
     * Overwrites only the world, coordinates and rotation; it does not check that the lobby
     * exists, so an unknown name gets a section holding just these six keys and no
     * VIPLobby.Lobby.List entry.
     */
    public static void setLobbyPostion(Player p, String name) {
	File file = new File(plugin.getDataFolder().getPath(), "Lobbys.yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	cfg.set("VIPLobby.Lobbys." + name + ".World", p.getWorld().getName());
	cfg.set("VIPLobby.Lobbys." + name + ".X", p.getLocation().getX());
	cfg.set("VIPLobby.Lobbys." + name + ".Y", p.getLocation().getY());
	cfg.set("VIPLobby.Lobbys." + name + ".Z", p.getLocation().getZ());
	cfg.set("VIPLobby.Lobbys." + name + ".Pitch", p.getLocation().getPitch());
	cfg.set("VIPLobby.Lobbys." + name + ".Yaw", p.getLocation().getYaw());

	p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyPositionSet"));

	try {
	    cfg.save(file);
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Hands an existing lobby to Settings.setLobbySettings; otherwise it replies LobbyDontExists.
     */
    public static void setLobby(Player p, String name) {
	if(Config.getLobbyConfig().contains("VIPLobby.Lobbys." + name)) {
	    Settings.setLobbySettings(p, name);
	} else {
	    p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyDontExists"));
	}
    }

    public static void listLobbys(CommandSender p) {
	List<String> lobbys = Config.getLobbyConfig().getStringList(
		"VIPLobby.Lobby.List");

	// The %lobbys placeholder is filled with the list's toString form, so lobbies a and b appear
	// as "[a, b]" and an empty list as "[]".
	p.sendMessage(Config.getPrefix()
		+ Config.colorMessage("LobbyList").replaceAll("%lobbys",
			lobbys.toString()));
    }

    /**
     * Sends the loading message and opens the menu right away, then fills it with
     * JoinItem.setGUI(p, 1) after 30 ticks, which is 1.5 seconds at 20 ticks per second.
     */
    public static void openGUI(Player p) {
	p.sendMessage(Config.getPrefix() + Config.colorMessage("LoadLobbys"));

	JoinItem.open(p);

	new BukkitRunnable() {
	    @Override
	    public void run() {
		JoinItem.setGUI(p, 1);
	    }
	}.runTaskLater(plugin, 30);
    }

    /**
     * Teleports to an enabled lobby and then runs its join effects; a disabled lobby gets
     * LobbyDisabled and the player's open inventory is closed, and an unknown name gets
     * LobbyDontExists.
     */
    public static void tpToLobby(Player p, String name) {
	if(Config.getLobbyConfig().contains("VIPLobby.Lobbys." + name)) {
	    if(Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".Enabled") == true) {

		// Each teleport gets its own EffectManager, so the scheduled dispose further down only
		// stops the effect started for this player.
		final EffectManager em = new EffectManager(plugin);

		World world = plugin.getServer().getWorld(Config.getLobbyConfig().getString("VIPLobby.Lobbys." + name + ".World"));
		float x = (float) Config.getLobbyConfig().getDouble("VIPLobby.Lobbys." + name + ".X");
		float y = (float) Config.getLobbyConfig().getDouble("VIPLobby.Lobbys." + name + ".Y");
		float z = (float) Config.getLobbyConfig().getDouble("VIPLobby.Lobbys." + name + ".Z");
		float pitch = (float) Config.getLobbyConfig().getDouble("VIPLobby.Lobbys." + name + ".Pitch");
		float yaw = (float) Config.getLobbyConfig().getDouble("VIPLobby.Lobbys." + name + ".Yaw");

		// Bukkit's Location constructor takes yaw before pitch, which is why the order here
		// differs from the order of the reads above.
		Location lobby = new Location(world, x, y, z, yaw, pitch);

		p.teleport(lobby);

		if(Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".EffectOnJoin") == true) {
		    startEffect(p, Config.getLobbyConfig().getString(
			    "VIPLobby.Lobbys." + name + ".Effect"), em);
		}

		if(Config.getLobbyConfig().getBoolean(
			"VIPLobby.Lobbys." + name + ".SoundOnJoin") == true) {
		    // Sound.valueOf needs an exact enum constant name such as the default
		    // ITEM_ARMOR_EQUIP_DIAMOND; any other text throws IllegalArgumentException and the
		    // later message steps are not reached.
		    p.playSound(p.getLocation(), Sound.valueOf(Config.getLobbyConfig().getString("VIPLobby.Lobbys." + name + ".Sound")), 1, 1);
		}

		if(!Config.getLobbyConfig().getString("VIPLobby.Lobbys." + name + ".TextMessage").equals("false")) {
		    // %playername becomes the player's name and %lobbyname becomes the colour-translated
		    // Name key, so the default text greets the player by name in lobby "spawn" as "Welcome
		    // <player> to VIPLobby spawn".
		    p.sendMessage(Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".TextMessage").replaceAll("%playername", p.getName()).replaceAll("%lobbyname", Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".Name")));
		}

		if(!Config.getLobbyConfig().getString("VIPLobby.Lobbys." + name + ".BossBarMessage").equals("false")) {
		    // Shows the same placeholder-filled text on the boss bar, passing 5 as BarAPI's
		    // duration argument.
		    BarAPI.setMessage(p, Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".BossBarMessage").replaceAll("%playername", p.getName()).replaceAll("%lobbyname", Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".Name")), 5);
		}

		if(!Config.getLobbyConfig().getString("VIPLobby.Lobbys." + name + ".TitleMessage").equals("false")) {
		    String title = Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".TitleMessage").replaceAll("%playername", p.getName()).replaceAll("%lobbyname", Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".Name"));

		    // Title and subtitle are separated by '#'; a title without one has an empty subtitle.
		    List<String> titleParts = Arrays.asList(title.split("#"));

		    // Fade in 5, stay 80 and fade out 5 are tick counts; "Hi#Sub" gives title "Hi" with
		    // subtitle "Sub", while "Hi#" splits to a single part because split drops trailing
		    // empty strings.
		    TitleAPI.sendTitle(p, 5, 80, 5, titleParts.get(0), titleParts.size() > 1 ? titleParts.get(1) : "");
		}

		if(!Config.getLobbyConfig().getString("VIPLobby.Lobbys." + name + ".ActionBarMessage").equals("false")) {
		    // Sends the filled-in text to the action bar with 100 as the duration argument.
		    ActionBarAPI.sendActionBar(p, Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".ActionBarMessage").replaceAll("%playername", p.getName()).replaceAll("%lobbyname", Config.colorLobbyTranslate("VIPLobby.Lobbys." + name + ".Name")), 100);
		}

		// After 50 ticks, 2.5 seconds, the manager is disposed, which ends whatever effect
		// startEffect began and releases the manager.
		new BukkitRunnable() {
		    @Override
		    public void run() {
			em.dispose();
		    }
		}.runTaskLater(plugin, 50);

	    } else {
		p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyDisabled"));
		p.closeInventory();
	    }
	} else {
	    p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyDontExists"));
	}
    }

    /**
     * Builds a display item of the given material with the given name and a lore of exactly one
     * line.
     */
    public static ItemStack returnItem(String name, String lore, Material mat) {
	ItemStack item = new ItemStack(mat);

	ItemMeta item_meta = item.getItemMeta();

	item_meta.setDisplayName(name);

	List<String> item_lore = new ArrayList<String>();

	item_lore.add(lore);

	item_meta.setLore(item_lore);

	item.setItemMeta(item_meta);

	return item;
    }

    /**
     * Starts the effect whose class name matches the configured string exactly, case included,
     * bound to the player so it follows them; a name not listed here starts nothing and raises no
     * error.
     */
    public static void startEffect(Player p, String name, EffectManager em) {
	// The checks are separate ifs rather than else-ifs, but each compares against a different
	// literal, so at most one effect starts per call.
	if(name.equals("ArcEffect")) {
	    Effect effect = new ArcEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("AtomEffect")) {
	    Effect effect = new AtomEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("BigBangEffect")) {
	    Effect effect = new BigBangEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("BleedEffect")) {
	    Effect effect = new BleedEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("ConeEffect")) {
	    Effect effect = new ConeEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("EarthEffect")) {
	    Effect effect = new EarthEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("DnaEffect")) {
	    Effect effect = new DnaEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("ExplodeEffect")) {
	    Effect effect = new ExplodeEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("FountainEffect")) {
	    Effect effect = new FountainEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("GridEffect")) {
	    Effect effect = new GridEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("HelixEffect")) {
	    Effect effect = new HelixEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("JumpEffect")) {
	    Effect effect = new JumpEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("LineEffect")) {
	    Effect effect = new LineEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("FlameEffect")) {
	    Effect effect = new FlameEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("LoveEffect")) {
	    Effect effect = new LoveEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("MusicEffect")) {
	    Effect effect = new MusicEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("ShieldEffect")) {
	    Effect effect = new ShieldEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("SkyRocketEffect")) {
	    Effect effect = new SkyRocketEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("SmokeEffect")) {
	    Effect effect = new SmokeEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("StarEffect")) {
	    Effect effect = new StarEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("TextEffect")) {
	    Effect effect = new TextEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("TraceEffect")) {
	    Effect effect = new TraceEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("VortexEffect")) {
	    Effect effect = new VortexEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	if(name.equals("WarpEffect")) {
	    Effect effect = new WarpEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
	// WaveEffect is the last case; any additional effect needs its own block like this one, and
	// the name stored under a lobby's Effect key must match its literal.
	if(name.equals("WaveEffect")) {
	    Effect effect = new WaveEffect(em);
	    effect.setEntity(p);
	    effect.start();
	}
    }
}
