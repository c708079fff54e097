/*
 * Bukkit listeners for the configurable join item. Each handler rebuilds the item from config
 * (numeric material, data value, name, one lore line) and compares it with the item in the event.
 * Joining gives the item, right-clicking it opens the lobby window, and the click and drop
 * handlers cancel moving or dropping it when the config forbids that. All four act only while
 * VIPLobby.Options.UseJoinItem is true, and a player lacking the item permissions gets
 * NoPermissions.
 */
package lanrinia.VIPLobby;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Events implements Listener {
	static Main plugin;
	public Events(Main main) {
		Events.plugin = main;
	}
	@EventHandler
	public void onRightclick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// The item is rebuilt on every event from a numeric material id and a data value cast to
		// short, so config changes apply without restarting.
		ItemStack item = new ItemStack(Material.getMaterial(Config.cfg().getInt("VIPLobby.JoinItem.Item")),1, (short) Config.cfg().getInt("VIPLobby.JoinItem.Data"));	
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Config.colorTranslate("VIPLobby.JoinItem.Name"));
		List<String> lore = new ArrayList<>();
		lore.add(Config.colorTranslate("VIPLobby.JoinItem.Lore"));
		meta.setLore(lore);
		item.setItemMeta(meta);  
		if(Config.cfg().getBoolean("VIPLobby.Options.UseJoinItem")) {
			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The type check filters cheaply. ItemStack.equals then also compares amount, data and
			// meta, so a renamed item or a stack of two does not count.
			if(e.getItem() != null && e.getItem().getType().equals(item.getType())) {
	            if(e.getItem().equals(item)) {	
                if (!p.hasPermission("viplobby.joinitem") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
        			p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
        			return;
                  } else {
        		// Permission holders open the same window as "/viplobby" with no arguments.
        		Methods.openGUI(p);
                           }
	               }				
                 }
		    }
         }
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		ItemStack item = new ItemStack(Material.getMaterial(Config.cfg().getInt("VIPLobby.JoinItem.Item")),1, (short) Config.cfg().getInt("VIPLobby.JoinItem.Data"));	
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Config.colorTranslate("VIPLobby.JoinItem.Name"));
		List<String> lore = new ArrayList<>();
		lore.add(Config.colorTranslate("VIPLobby.JoinItem.Lore"));
		meta.setLore(lore);		
		item.setItemMeta(meta);
	
		// The item is not given again when an equal stack is already in the inventory.
		if(Config.cfg().getBoolean("VIPLobby.Options.UseJoinItem") && !p.getInventory().contains(item)) {
			if (!p.hasPermission("viplobby.joinitem") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
				p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
			} else {
			// The Slot setting is 1-based. Slot 1 becomes index 0, the first hotbar slot.
			p.getInventory().setItem(Config.cfg().getInt("VIPLobby.JoinItem.Slot") - 1, item);
		}
	  }
	}
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The clicking entity is cast straight to Player.
		Player p = (Player) e.getWhoClicked();
		ItemStack item = new ItemStack(Material.getMaterial(Config.cfg().getInt("VIPLobby.JoinItem.Item")),1, (short) Config.cfg().getInt("VIPLobby.JoinItem.Data"));	
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Config.colorTranslate("VIPLobby.JoinItem.Name"));
		List<String> lore = new ArrayList<>();
		lore.add(Config.colorTranslate("VIPLobby.JoinItem.Lore"));
		meta.setLore(lore);
		item.setItemMeta(meta);
		if(Config.cfg().getBoolean("VIPLobby.Options.UseJoinItem") && !Config.cfg().getBoolean("VIPLobby.JoinItem.CanMove")) {
		   // Only clicks inside the player's own inventory are checked, not those in other open
		   // windows.
		   if(p.getInventory().equals(e.getClickedInventory())) {
			if(e.getCurrentItem() != null && e.getCurrentItem().getType().equals(item.getType())) {
				if(e.getCurrentItem().equals(item)) {
			if (!p.hasPermission("viplobby.joinitem") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
				p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
			} else {
				// Cancelling only happens with the permission; others get the message and the
				// click goes through.
				e.setCancelled(true);
					}
				}
			}
		}
	  }
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		ItemStack item = new ItemStack(Material.getMaterial(Config.cfg().getInt("VIPLobby.JoinItem.Item")),1, (short) Config.cfg().getInt("VIPLobby.JoinItem.Data"));	
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Config.colorTranslate("VIPLobby.JoinItem.Name"));
		List<String> lore = new ArrayList<>();
		lore.add(Config.colorTranslate("VIPLobby.JoinItem.Lore"));
		meta.setLore(lore);		
		item.setItemMeta(meta);
		// Dropping is blocked only when CanDrop is false and UseJoinItem is true.
		if (!Config.cfg().getBoolean("VIPLobby.JoinItem.CanDrop")) {
			if (Config.cfg().getBoolean("VIPLobby.Options.UseJoinItem")) {
			if(e.getItemDrop().getItemStack().equals(item)) {
			if (!p.hasPermission("viplobby.joinitem") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
				p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
				} else {
				// The cancelled drop leaves the item in the player's inventory.
				e.setCancelled(true);
					}
				}
			}
	     }
	}
}
