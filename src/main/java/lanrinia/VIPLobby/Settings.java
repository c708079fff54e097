/*
 * Builds a five-slot hopper menu that shows one lobby's settings and turns clicks in it into
 * config changes. setLobbySettings reads each boolean from Config.getLobbyConfig() and writes On
 * or Off into the item's lore. onClick finds the lobby from the menu title and reads the clicked
 * item's lore to decide which way to flip the value. It then saves Lobbys.yml in the plugin data
 * folder and reopens the menu, so the lore shows the saved state. The title and the On/Off lore
 * strings must match exactly between the two methods, because the click handler learns both the
 * lobby and the current state only from them.
 */
package lanrinia.VIPLobby;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Settings implements Listener{
	
	/**
	 * Static and set by the constructor; onClick needs it for the data folder, so a Settings must
	 * be constructed before any click is handled.
	 */
	static Main plugin;
	public Settings(Main main) {
		plugin = main;
	}
	
	/**
	 * Method for the GUI
	 */
	public static void setLobbySettings(Player p, String name) {
		// The title embeds the lobby name and is the only link back to it: onClick compares the
		// open inventory's name with this exact string for each listed lobby. A hopper has five
		// slots, 0 to 4, one for each item below.
		Inventory inv = Bukkit.createInventory(null, InventoryType.HOPPER, "§3§lSettings for " + name);
		// Enabled Item
		ItemStack enabled = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta enabled_meta = enabled.getItemMeta();
		enabled_meta.setDisplayName("§3Enabled?");
		List<String> enabled_lore = new ArrayList<String>();
		// A missing key reads as false, so a lobby without this entry shows Off.
		if(! Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".Enabled")) {
			enabled_lore.add("§c§lOff");
		} else if(Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".Enabled")) {
			enabled_lore.add("§a§lOn");
		}
		// The lore holds only the state line, so onClick can tell On from Off by comparing it with
		// a one-element list.
		enabled_meta.setLore(enabled_lore);
		enabled.setItemMeta(enabled_meta);
		inv.setItem(0, enabled);
		
		// EffectOnJoin Item
		ItemStack effect = new ItemStack(Material.EXP_BOTTLE);
		ItemMeta effect_meta = effect.getItemMeta();
		effect_meta.setDisplayName("§3Effect?");
		List<String> effect_lore = new ArrayList<String>();
		if(! Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".EffectOnJoin")) {
			effect_lore.add("§c§lOff");
		} else if(Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".EffectOnJoin")) {
			effect_lore.add("§a§lOn");
		}
		effect_meta.setLore(effect_lore);
		effect.setItemMeta(effect_meta);
		inv.setItem(1, effect);
		
		// SoundOnJoin Item
		ItemStack sound = new ItemStack(Material.NOTE_BLOCK);
		ItemMeta sound_meta = sound.getItemMeta();
		sound_meta.setDisplayName("§3Sound?");
		List<String> sound_lore = new ArrayList<String>();
		if(! Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".SoundOnJoin")) {
			sound_lore.add("§c§lOff");
		} else if(Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".SoundOnJoin")) {
			sound_lore.add("§a§lOn");
		}
		sound_meta.setLore(sound_lore);
		sound.setItemMeta(sound_meta);
		inv.setItem(2, sound);
		
		// ShowOnlyIfPerms Item
		ItemStack perms = new ItemStack(Material.EYE_OF_ENDER);
		ItemMeta perms_meta = perms.getItemMeta();
		perms_meta.setDisplayName("§3Show only in GUI with Permissions?");
		List<String> perms_lore = new ArrayList<String>();
		if(! Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".ShowInGUIOnlyWithPerms")) {
			perms_lore.add("§c§lOff");
		} else if(Config.getLobbyConfig().getBoolean("VIPLobby.Lobbys." + name + ".ShowInGUIOnlyWithPerms")) {
			perms_lore.add("§a§lOn");
		}
		perms_meta.setLore(perms_lore);
		perms.setItemMeta(perms_meta);
		inv.setItem(3, perms);
		
		// Position
		ItemStack pos = new ItemStack(Material.COMPASS);
		ItemMeta pos_meta = pos.getItemMeta();
		pos_meta.setDisplayName("§3Position");
		List<String> pos_lore = new ArrayList<String>();
		// This item carries no state; clicking it acts at once instead of toggling.
		pos_lore.add("§7§lSets the Lobby Postion to your current Position.");
		pos_meta.setLore(pos_lore);
		pos.setItemMeta(pos_meta);
		inv.setItem(4, pos);
		
		p.openInventory(inv);
	}
	
	/**
	 * Options in the GUI
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		
		// The file is loaded anew on every click, and each change is saved back to this same file
		// through Config.configSave.
		File lobbyfile = new File(plugin.getDataFolder().getPath(), "Lobbys.yml");
		FileConfiguration lobbycfg = YamlConfiguration.loadConfiguration(lobbyfile);
		List<String> list = Config.getLobbyConfig().getStringList("VIPLobby.Lobby.List");
		// Each listed lobby name is tried against the menu title, so clicks are handled only in a
		// menu whose lobby appears in VIPLobby.Lobby.List.
		for(int i=0;i<list.size();i++) {
			if (e.getInventory().getName().equals("§3§lSettings for " + list.get(i))) {
				// Cancelling stops the player from taking or moving the display items, including
				// clicks in their own inventory while this menu is open.
				e.setCancelled(true);
				
				// Clicks outside the window have no item, and clicks in the player's own inventory
				// below it are no settings.
				if(e.getCurrentItem() == null || !e.getInventory().equals(e.getClickedInventory())) {
					// Moves on to the next listed name, so the click is still cancelled but
					// changes nothing.
					continue;
				}
				
				// Enabled
				if(e.getCurrentItem().getType().equals(Material.REDSTONE_BLOCK)) {
					List<String> enabled_on = new ArrayList<String>();
					enabled_on.add("§a§lOn");
					List<String> enabled_off = new ArrayList<String>();
					enabled_off.add("§c§lOff");
					// The clicked item's lore decides the new value, not the config: lore [§a§lOn]
					// writes false and lore [§c§lOff] writes true. The menu is then closed and
					// rebuilt from the config, so the new state shows at once.
					if(e.getCurrentItem().getItemMeta().getLore().equals(enabled_on)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".Enabled", false);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
					if(e.getCurrentItem().getItemMeta().getLore().equals(enabled_off)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".Enabled", true);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
				}
				
				// EffectOnJoin
				if(e.getCurrentItem().getType().equals(Material.EXP_BOTTLE)) {
					List<String> effect_on = new ArrayList<String>();
					effect_on.add("§a§lOn");
					List<String> effect_off = new ArrayList<String>();
					effect_off.add("§c§lOff");
					if(e.getCurrentItem().getItemMeta().getLore().equals(effect_on)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".EffectOnJoin", false);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
					if(e.getCurrentItem().getItemMeta().getLore().equals(effect_off)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".EffectOnJoin", true);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
				}
				
				// SoundOnJoin
				if(e.getCurrentItem().getType().equals(Material.NOTE_BLOCK)) {
					List<String> sound_on = new ArrayList<String>();
					sound_on.add("§a§lOn");
					List<String> sound_off = new ArrayList<String>();
					sound_off.add("§c§lOff");
					if(e.getCurrentItem().getItemMeta().getLore().equals(sound_on)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".SoundOnJoin", false);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
					if(e.getCurrentItem().getItemMeta().getLore().equals(sound_off)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".SoundOnJoin", true);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
				}
				
				// ShowInGUIOnlyWithPerms
				if(e.getCurrentItem().getType().equals(Material.EYE_OF_ENDER)) {
					List<String> perms_on = new ArrayList<String>();
					perms_on.add("§a§lOn");
					List<String> perms_off = new ArrayList<String>();
					perms_off.add("§c§lOff");
					if(e.getCurrentItem().getItemMeta().getLore().equals(perms_on)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".ShowInGUIOnlyWithPerms", false);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
					if(e.getCurrentItem().getItemMeta().getLore().equals(perms_off)) {
						lobbycfg.set("VIPLobby.Lobbys." + list.get(i) + ".ShowInGUIOnlyWithPerms", true);
						Config.configSave(lobbycfg, lobbyfile);
						p.closeInventory();
						setLobbySettings(p, list.get(i));
					}
				}
				
				// SetPosition
				if(e.getCurrentItem().getType().equals(Material.COMPASS)) {
					// Storing the position is left to Methods.setLobbyPostion; the menu is closed
					// afterwards and not reopened.
					Methods.setLobbyPostion(p, list.get(i));
					p.closeInventory();
				}
			}
		}
	}
}
