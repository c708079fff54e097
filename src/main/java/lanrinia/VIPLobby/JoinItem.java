/*
 * Builds and runs a paged lobby-selection menu for each player from the lobby list in the lobby
 * config. open builds all of a player's pages into playerPages without showing any. setGUI then
 * shows one page and records its number in insideMenu. onInventoryClick uses that record to cancel
 * clicks, turn pages and teleport the player to a clicked lobby. onClose clears the record, so a
 * player counts as inside the menu only while a page is open, and open must run for a player
 * before setGUI.
 */
package lanrinia.VIPLobby;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class JoinItem implements Listener {
    static Main plugin;

    public JoinItem(Main main) {
	plugin = main;
    }

    /**
     * Maps a player name to the pages built for that player, so each player's pages follow that
     * player's permissions.
     */
    public static HashMap<String, HashMap<Integer, Inventory>> playerPages = new HashMap<String, HashMap<Integer, Inventory>>();
    /**
     * Maps a player name to the page number now shown; having an entry is what marks the player as
     * inside the menu.
     */
    private static HashMap<String, Integer> insideMenu = new HashMap<String, Integer>();

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
	Player p = (Player) e.getPlayer();
	close(p);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
	Player p = (Player) e.getWhoClicked();

	if (isInsideMenu(p)) {
	    // Every click while in the menu is cancelled, including clicks in the player's own
	    // inventory, so nothing can be moved in or out.
	    e.setCancelled(true);
	    List<String> list = Config.getLobbyConfig().getStringList("VIPLobby.Lobby.List");
	    // Only the menu's own slots count; a click in the player's inventory below does nothing.
	    if ((e.getCurrentItem() != null) && (e.getCurrentItem().getType() != Material.AIR)
		    && e.getInventory().equals(e.getClickedInventory())) {
		if (e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
		    if (e.getCurrentItem().getItemMeta().getDisplayName()
			    .equals(Config.colorTranslate("VIPLobby.JoinItem.Forward"))) {
			// The arrows are matched by display name alone; getCurrentPage is not null here
			// because isInsideMenu already held.
			setGUI(p, getCurrentPage(p) + 1);
		    }
		}
		if (e.getCurrentItem().getType().equals(Material.SKULL_ITEM)) {
		    if (e.getCurrentItem().getItemMeta().getDisplayName()
			    .equals(Config.colorTranslate("VIPLobby.JoinItem.Backward"))) {
			setGUI(p, getCurrentPage(p) - 1);
		    }
		}

		if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
		    if (e.getCurrentItem().getItemMeta().getDisplayName()
			    .equals(Config.colorTranslate("VIPLobby.JoinItem.Close"))) {
			p.closeInventory();
		    }
		}

		for (int i = 0; i < list.size(); i++) {
		    // Blank entries have no item in the menu, as in open.
		    if (list.get(i) == null || list.get(i).equals(" ") || list.get(i).equals("")) {
			continue;
		    }
		    // Rebuilds the item open places for this lobby and matches it with ItemStack.equals,
		    // which compares type, amount, data and meta, so any change to how open builds lobby
		    // items must be made here too.
		    ItemStack item = new ItemStack(
			    Material.getMaterial(Config.getLobbyConfig()
				    .getInt("VIPLobby.Lobbys." + list.get(i) + ".GUI" + ".Item")),
			    1,
			    (short) Config.getLobbyConfig()
				    .getInt("VIPLobby.Lobbys." + list.get(i) + ".GUI" + ".ItemData"));
		    ItemMeta meta = item.getItemMeta();
		    meta.setDisplayName(Config.colorLobbyTranslate("VIPLobby.Lobbys." + list.get(i) + ".GUI" + ".Name"));
		    List<String> lore = new ArrayList<String>();
		    lore.add(Config.colorLobbyTranslate("VIPLobby.Lobbys." + list.get(i) + ".GUI" + ".Lore"));
		    meta.setLore(lore);
		    item.setItemMeta(meta);
		    if (e.getCurrentItem().equals(item)) {
			// Permission is checked again on click, because lobbies without ShowInGUIOnlyWithPerms
			// are shown to every player.
			if ((p.hasPermission("viplobby.lobby." + list.get(i)))
				|| (p.hasPermission("viplobby.alllobbys")) || (p.hasPermission("viplobby.*"))
				|| (p.hasPermission("viplobby.admin"))) {
			    Methods.tpToLobby(p, list.get(i));
			} else {
			    p.closeInventory();
			    p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
			}
		    }
		}
	    }
	}
    }

    public static void open(Player p) {
	List<String> list = Config.getLobbyConfig().getStringList("VIPLobby.Lobby.List");
	// Replaces any earlier pages for this player, so the pages follow the current config and
	// permissions; on an empty list the map stays empty.
	playerPages.put(p.getName(), new HashMap<Integer, Inventory>());

	if (list.size() == 0) {
	    p.closeInventory();
	    p.sendMessage(Config.getPrefix() + Config.colorMessage("NoLobbysFound"));
	    return;
	} else {
	    // One content row per nine lobbies, rounded up, plus a top row for controls, capped at six
	    // rows: 20 lobbies give (28/9)*9+9 = 36 slots, and 50 lobbies give 63, cut to 54.
	    int invSize = ((list.size() + 8) / 9) * 9 + 9;
	    if (invSize >= 54) {
		invSize = 54;
	    }
	    // Content slots per page, which is every row but the top one.
	    int dpi = invSize - 9;
	    int ds = list.size();

	    int r = ds % dpi;

	    // Rounds ds/dpi up: with 50 lobbies and dpi 45, r is 5 and pages is 1 + 1 = 2.
	    int pages = (ds - r) / dpi + (r == 0 ? 0 : 1);

	    for (int cp = 1; cp <= pages; cp++) {
		String t = Config.colorTranslate("VIPLobby.JoinItem.InventoryTitle");

		t = t.replaceAll("%page", "" + cp);
		t = t.replaceAll("%maxpage", "" + pages);

		Inventory inv = Bukkit.createInventory(null, invSize, t);

		ItemStack forwardItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta forwardMeta = (SkullMeta) forwardItem.getItemMeta();

		forwardMeta.setOwner("MHF_ArrowRight");
		forwardMeta.setDisplayName(Config.colorTranslate("VIPLobby.JoinItem.Forward"));
		forwardItem.setItemMeta(forwardMeta);

		ItemStack backwardItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta backwardMeta = (SkullMeta) backwardItem.getItemMeta();

		backwardMeta.setOwner("MHF_ArrowLeft");
		backwardMeta.setDisplayName(Config.colorTranslate("VIPLobby.JoinItem.Backward"));
		backwardItem.setItemMeta(backwardMeta);

		ItemStack closeItem = new ItemStack(Material.BARRIER);
		ItemMeta closeMeta = closeItem.getItemMeta();

		closeMeta.setDisplayName(Config.colorTranslate("VIPLobby.JoinItem.Close"));
		closeItem.setItemMeta(closeMeta);

		// The top row holds only controls: close in the middle, back on the left from page 2 on,
		// and forward on the right on every page but the last.
		inv.setItem(4, closeItem);

		if (cp != 1) {
		    inv.setItem(1, backwardItem);
		}

		if (cp != pages) {
		    inv.setItem(7, forwardItem);
		}

		// The slice of the list for this page; with dpi 45 and 50 lobbies, page 2 covers indexes
		// 45 to 49 once ea is clamped from 90.
		int sa = (cp - 1) * dpi;
		int ea = cp * dpi;
		// The next free content slot advances only when an item is placed, so skipped blank or
		// hidden lobbies leave empty slots at the end of the page, not gaps between items.
		int cs = 9;

		if (ea > list.size()) {
		    ea = list.size();
		}

		for (int x = sa; x < ea; x++) {
		    if (list.get(x) != null && !list.get(x).equals(" ") && !list.get(x).equalsIgnoreCase(" ")
			    && !list.get(x).equals("") && !list.get(x).equalsIgnoreCase("")) {
			ItemStack item = null;

			// Lobbies flagged this way appear only for players holding that lobby's permission or
			// one of the three broader ones.
			if (Config.getLobbyConfig().getBoolean(
				"VIPLobby.Lobbys." + list.get(x) + ".ShowInGUIOnlyWithPerms")) {
			    if ((p.hasPermission("viplobby.lobby." + list.get(x)))
				    || (p.hasPermission("viplobby.alllobbys"))
				    || (p.hasPermission("viplobby.*")) || (p.hasPermission("viplobby.admin"))) {

				int data = Config.getLobbyConfig()
					.getInt("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".ItemData");
				int id = Config.getLobbyConfig()
					.getInt("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".Item");

				item = new ItemStack(id, 1, (short) data);

				ItemMeta meta = item.getItemMeta();

				meta.setDisplayName(Config
					.colorLobbyTranslate("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".Name"));
				List<String> lore = new ArrayList<String>();
				lore.add(Config
					.colorLobbyTranslate("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".Lore"));
				meta.setLore(lore);
				item.setItemMeta(meta);

				inv.setItem(cs, item);
				cs++;
			    }
			} else {
			    int data = Config.getLobbyConfig()
				    .getInt("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".ItemData");
			    int id = Config.getLobbyConfig()
				    .getInt("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".Item");

			    item = new ItemStack(id, 1, (short) data);

			    ItemMeta meta = item.getItemMeta();

			    meta.setDisplayName(
				    Config.colorLobbyTranslate("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".Name"));
			    List<String> lore = new ArrayList<String>();
			    lore.add(Config
				    .colorLobbyTranslate("VIPLobby.Lobbys." + list.get(x) + ".GUI" + ".Lore"));
			    meta.setLore(lore);
			    item.setItemMeta(meta);

			    inv.setItem(cs, item);
			    cs++;
			}
		    }
		}
		// Pages are stored under 1-based numbers, the same numbers setGUI and the arrows ask for.
		playerPages.get(p.getName()).put(cp, inv);
	    }

	}
    }

    public static void setGUI(Player p, int page) {
	List<String> list = Config.getLobbyConfig().getStringList("VIPLobby.Lobby.List");

	// Only the first non-blank entry matters; finding one shows a page, and an empty list does
	// nothing at all.
	for (int x = 0; x < list.size(); x++) {
	    if (list.get(x) != null && !list.get(x).equals(" ") && !list.get(x).equalsIgnoreCase(" ")
		    && !list.get(x).equals("") && !list.get(x).equalsIgnoreCase("")) {
		// A page number with no built page, such as 0 or one past the last, shows page 1 instead.
		if (!playerPages.get(p.getName()).containsKey(page)) {
		    Inventory inv = playerPages.get(p.getName()).get(1);
		    // Opening an inventory while another is open fires the close event, and onClose then
		    // clears the record, so the put has to come after openInventory.
		    p.openInventory(inv);
		    insideMenu.put(p.getName(), 1);
		} else {
		    p.openInventory(playerPages.get(p.getName()).get(page));
		    insideMenu.put(p.getName(), page);
		}
		// The first listed lobby opens the page; the message below only follows when no entry
		// but blank ones is listed.
		return;
	    } else if (x == list.size() - 1) {
		p.closeInventory();
		p.sendMessage(Config.getPrefix() + Config.colorMessage("NoLobbysFound"));
	    }
	}
    }

    /**
     * Returns null when the player is not in the menu.
     */
    public static Integer getCurrentPage(Player p) {
	if (!isInsideMenu(p)) {
	    return null;
	}
	return insideMenu.get(p.getName());
    }

    public static boolean isInsideMenu(Player p) {
	return insideMenu.containsKey(p.getName());
    }

    /**
     * Runs from onClose, so the page record is dropped whenever any inventory of the player
     * closes.
     */
    public static void close(Player p) {
	if (isInsideMenu(p)) {
	    insideMenu.remove(p.getName());
	}
    }
}
