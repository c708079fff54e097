/*
 * Checks the settings window that /vl set opens for one lobby. Slots 0 to 3 each toggle a boolean
 * in Lobbys.yml and redraw their On/Off lore, and the compass in slot 4 stores the player's
 * current position as the lobby's. Since the file is read again after every click, each toggle
 * must be written at once.
 */
package lanrinia.VIPLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class SettingsTest extends ServerTest {
	@Test
	public void togglesWriteLobbysYmlAndTheCompassSetsThePosition() {
		run("join admin viplobby.admin", "admin /vl create Gold", "admin /vl set Gold");
		Inventory window = server.getPlayer("admin").getView();
		assertEquals("§3§lSettings for Gold", window.getName());
		assertEquals(Collections.singletonList("§a§lOn"), window.getItem(0).getItemMeta().getLore());
		assertEquals(Collections.singletonList("§c§lOff"), window.getItem(3).getItemMeta().getLore());

		// The slot number indexes these keys. For example, Enabled starts true with On lore, so
		// one click on slot 0 must write false and then show Off.
		String[] keys = { "Enabled", "EffectOnJoin", "SoundOnJoin", "ShowInGUIOnlyWithPerms" };
		for (int slot = 0; slot < 4; slot++) {
			boolean was = lobbys().getBoolean("VIPLobby.Lobbys.Gold." + keys[slot]);
			run("admin click " + slot);
			assertEquals(keys[slot], !was, lobbys().getBoolean("VIPLobby.Lobbys.Gold." + keys[slot]));
			assertEquals(Collections.singletonList(was ? "§c§lOff" : "§a§lOn"),
					server.getPlayer("admin").getView().getItem(slot).getItemMeta().getLore());
		}
		// A fifth click on slot 0 turns Enabled back on, so toggling works in both directions.
		run("admin click 0");
		assertTrue(lobbys().getBoolean("VIPLobby.Lobbys.Gold.Enabled"));

		seen("admin");
		// The compass click saves the moved position (yaw 45, z 3) and closes the window, while an
		// unknown name and a bare /vl set only answer.
		run("admin move world 1 2 3 45 10", "admin click 4", "admin /vl set Nope", "admin /vl set");
		assertEquals(Arrays.asList(PREFIX + "§aThe lobby position was set.", DONT_EXIST,
				PREFIX + "§6/vl set <name> §7- opens the settings of a lobby"), seen("admin"));
		assertEquals(45, lobbys().getDouble("VIPLobby.Lobbys.Gold.Yaw"), 0);
		assertEquals(3, lobbys().getDouble("VIPLobby.Lobbys.Gold.Z"), 0);
		assertEquals("container.inventory", server.getPlayer("admin").getView().getName());

		// A compass in the player's own inventory below the window is no settings item.
		server.getPlayer("admin").getInventory().setItem(0, new ItemStack(Material.COMPASS));
		// After the move to 7 7 7, clicking slot 5 must leave X at 1 from the earlier save and
		// send no success message.
		run("admin /vl set Gold", "admin move world 7 7 7", "admin click 5");
		assertEquals(1, lobbys().getDouble("VIPLobby.Lobbys.Gold.X"), 0);
		assertFalse(seen("admin").contains(PREFIX + "§aThe lobby position was set."));
	}
}
