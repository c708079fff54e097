/*
 * Reads and writes plugin settings: the main config through the plugin's getConfig, and lobby data
 * in Lobbys.yml inside the data folder. That file is read from disk again on every getLobbyConfig
 * call and never cached. Message helpers look strings up and turn '&' color codes into Minecraft's
 * section-sign codes. The static plugin field must be set through the constructor before any
 * static method runs.
 */
package lanrinia.VIPLobby;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class Config implements Listener {
	static Main plugin;
	public Config(Main main) {
		Config.plugin = main;
	}
	
    public static void loadLobbyConfig() {
     	
     	    File lobbyfile = new File(plugin.getDataFolder().getPath(), "Lobbys.yml");
            FileConfiguration lobbycfg = YamlConfiguration.loadConfiguration(lobbyfile);

            // The current list comes from a second, separate read of the same file.
            List<String> lobbylist = getLobbyConfig().getStringList("VIPLobby.Lobbys");
            // containsConfig only fills absent paths. On a file with no keys, VIPLobby.Lobbys
            // becomes an empty list and VIPLobby.Lobby.List an empty string; existing values stay.
            containsConfig("VIPLobby.Lobbys", lobbylist, lobbycfg);
    		containsConfig("VIPLobby.Lobby.List", "", lobbycfg);
            
            try {
            	lobbycfg.save(lobbyfile);
        	} catch (IOException e) {
				e.printStackTrace();
			}  
    }      
    public static void reloadConfig() {
    	try {
            // The config.yml bundled in the plugin jar is read as UTF-8 and set as defaults on the
            // current config before the plugin reloads it from disk.
            Reader defConfigStream = new InputStreamReader(plugin.getResource("config.yml"), "UTF8");

            if(defConfigStream != null) {
                YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
                cfg().setDefaults(defConfig);
            }
            plugin.reloadConfig();
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    }  	
    public static FileConfiguration cfg(){
    	return plugin.getConfig();
    }
    public static void saveLobbyConfig() {
    	
    	File lobbyfile = new File(plugin.getDataFolder().getPath(), "Lobbys.yml");
        // Writes back what was just read from the file, so afterwards the file exists in the data
        // folder.
        FileConfiguration lobbycfg = YamlConfiguration.loadConfiguration(lobbyfile);
        try {
			lobbycfg.save(lobbyfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    public static void configSave(FileConfiguration cfg, File file){
        try {
          cfg.save(file);
        } catch (IOException e) {
          e.printStackTrace();
        }
    }
    /**
     * Sets the value only when the path is absent, so values a user already has are never
     * overwritten.
     */
    public static void containsConfig(String path, Object object, FileConfiguration cfg){
        if (!cfg.contains(path)){
          cfg.set(path, object);
        }
      }

	public static String getPrefix() {
		
		// Adds one space so callers can join the prefix straight to a message.
		return Config.colorMessage("Prefix") + " ";
	    }

    public static String colorMessage(String path){
    	// Keys are relative to VIPLobby.Messages. "NoPermissions" reads
    	// "VIPLobby.Messages.NoPermissions", and "&cNo" becomes "§cNo".
    	String message = cfg().getString("VIPLobby.Messages." + path);
      	message = ChatColor.translateAlternateColorCodes('&', message);
    	
    	return message;
    }
    public static String colorTranslate(String path){
    	// Same as colorMessage but takes a full config path with no added section.
    	String message = cfg().getString(path);
      	message = ChatColor.translateAlternateColorCodes('&', message);
    	
    	return message;
    }
    
    public static String colorLobbyTranslate(String path){
    	// Reads from Lobbys.yml instead of the main config, through a fresh load on each call.
    	String message = getLobbyConfig().getString(path);
      	message = ChatColor.translateAlternateColorCodes('&', message);
    	
    	return message;
    }
    public static FileConfiguration getLobbyConfig() {
		// Each call returns a new object, so edits to it are seen by later calls only once saved
		// to the file.
		File file = new File(plugin.getDataFolder().getPath(), "Lobbys.yml");
        return YamlConfiguration.loadConfiguration(file);
    }
}
