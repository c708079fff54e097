package lanrinia.VIPLobby;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class the server starts. Every other class keeps this instance in a static field set by its
 * constructor, so they are all created here before anything else runs.
 */
public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		// Writes config.yml from the jar only when the file is missing, so a user's edits are
		// kept.
		saveDefaultConfig();
		new Config(this);
		new Methods(this);
		Commands commands = new Commands(this);
		// getCommand gives null for a name that plugin.yml does not list.
		getCommand("vl").setExecutor(commands);
		getCommand("viplobby").setExecutor(commands);
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Events(this), this);
		pm.registerEvents(new JoinItem(this), this);
		pm.registerEvents(new Settings(this), this);
		pm.registerEvents(new Signs(this), this);
		Config.loadLobbyConfig();
		Config.reloadConfig();
	}
}
