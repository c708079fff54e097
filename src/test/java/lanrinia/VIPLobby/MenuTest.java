/*
 * Checks the lobby menu opened by /viplobby and by the join item: its pages, its buttons, which
 * lobbies each player is shown, and what clicking an entry does. Each new menu is checked only
 * after a tick step, and view() reads the window each player has open. Lobbies are created by the
 * admin, but the checks are made on vip, who holds only some of the lobby permissions.
 */
package lanrinia.VIPLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class MenuTest extends ServerTest {
	private Inventory view(String player) {
		return server.getPlayer(player).getView();
	}

	@Test
	public void menuPagesThroughLobbiesAndTeleports() throws Exception {
		run("join admin viplobby.admin", "admin /viplobby");
		// With no lobbies the admin gets a message instead of a menu; index 1 skips the one
		// message that came before it.
		assertEquals(PREFIX + "§cNo lobbies were found.", seen("admin").get(1));
		for (int i = 1; i <= 50; i++) {
			run("admin /vl create L" + i);
		}
		// L2 is marked as visible only to players allowed into it, and vip holds only the L1 lobby
		// permission, so vip's first page goes L1, L3 and so on.
		setLobby("L2.ShowInGUIOnlyWithPerms", true);
		run("join vip viplobby.opengui viplobby.lobby.L1", "vip /viplobby", "tick 30");
		// The 49 lobbies visible to vip fill two pages: slot 4 holds a barrier, slot 7 the
		// next-page button, and the entries start at slot 9.
		assertEquals("§6Lobbies §7(1/2)", view("vip").getName());
		assertEquals(Material.BARRIER, view("vip").getItem(4).getType());
		assertEquals("§7Next page", view("vip").getItem(7).getItemMeta().getDisplayName());
		assertEquals("§7L1", view("vip").getItem(9).getItemMeta().getDisplayName());
		assertEquals("§7L3", view("vip").getItem(10).getItemMeta().getDisplayName());

		// The admin's pages, with L2, are the admin's own.
		run("admin /viplobby", "tick 30", "vip click 7");
		// Opening the admin's menu in between must not move vip's page, so vip's click on slot 7
		// still leads to page 2, which has a previous button at slot 1 and no next button.
		assertEquals("§6Lobbies §7(2/2)", view("vip").getName());
		assertEquals("§7Previous page", view("vip").getItem(1).getItemMeta().getDisplayName());
		assertNull(view("vip").getItem(7));
		run("vip click 1", "vip click 9");
		// After the click on L1 the menu stays on page 1 with L1's gold ingot in place, and the
		// welcome message shows that vip joined L1.
		assertEquals("§6Lobbies §7(1/2)", view("vip").getName());
		assertEquals("§7L3", view("vip").getItem(10).getItemMeta().getDisplayName());
		assertEquals(Material.GOLD_INGOT, view("vip").getItem(9).getType());
		assertTrue(seen("vip").contains("§7Welcome vip to VIPLobby L1"));

		// vip is shown L3 but lacks its permission, so the click brings only the refusal and
		// leaves vip's own inventory open instead of the menu.
		run("vip click 10");
		assertEquals(Collections.singletonList(NO_PERMISSION), seen("vip"));
		assertEquals("container.inventory", view("vip").getName());
		// A blank entry in the list is skipped.
		YamlConfiguration lobbys = lobbys();
		// The list is changed to L1 plus an empty name and saved straight to the file; the next
		// /viplobby, with no reload, shows a single page.
		lobbys.set("VIPLobby.Lobby.List", Arrays.asList("L1", ""));
		lobbys.save(lobbyFile());
		run("vip /viplobby", "tick 30");
		assertEquals("§6Lobbies §7(1/1)", view("vip").getName());
		// Clicking slot 4, where the first page held the barrier, closes the menu.
		run("vip click 4");
		assertEquals("container.inventory", view("vip").getName());
	}

	@Test
	public void joinItemOpensTheMenuAndStaysInPlace() throws Exception {
		// vip joins a second time, and the item must still be in slot 4 and in only one of the 36
		// slots, not once per join.
		run("join admin viplobby.admin", "admin /vl create Gold", "join vip viplobby.joinitem viplobby.opengui", "join vip");
		ItemStack item = view("vip").getItem(4);
		assertEquals(Material.NETHER_STAR, item.getType());
		assertEquals("§6Lobbies", item.getItemMeta().getDisplayName());
		assertEquals(Collections.singletonList("§7Right-click to choose a lobby"), item.getItemMeta().getLore());
		int copies = 0;
		for (int slot = 0; slot < 36; slot++) {
			copies += item.equals(view("vip").getItem(slot)) ? 1 : 0;
		}
		assertEquals(1, copies);

		// Using the item opens Gold's one-page menu; after the menu is closed, clicking or
		// dropping slot 4 must leave the item where it was.
		run("vip use 4", "tick 30");
		assertEquals("§6Lobbies §7(1/1)", view("vip").getName());
		run("vip close", "vip click 4", "vip drop 4");
		assertEquals(item, view("vip").getItem(4));

		// Once UseJoinItem is turned off in config.yml and reloaded, a new player with the
		// permission gets nothing in slot 4.
		editConfig("UseJoinItem: true", "UseJoinItem: false");
		run("admin /vl reload", "join other viplobby.joinitem");
		assertNull(view("other").getItem(4));
	}
}
