/*
 * Checks the /vl create, delete, list and reload commands by running steps in order and then
 * reading both the players' messages and plugins/VIPLobby/Lobbys.yml from disk. Each lobby exists
 * only after its create step, and the admin's move step must come first because the test expects
 * creation to store that position.
 */
package lanrinia.VIPLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class LobbyCommandsTest extends ServerTest {
	@Test
	public void createListAndDeleteWriteLobbysYml() {
		// Creating Gold a second time is refused as a duplicate, and create with no name only
		// answers with its usage line, so the list ends as exactly Gold and Silver.
		run("join admin viplobby.admin", "admin move world 10 65 -3 90 0", "admin /vl create Gold", "admin /vl create Gold",
				"admin /vl create", "admin /vl create Silver", "admin /vl list");
		assertEquals(Arrays.asList(PREFIX + "§aThe lobby was created.", PREFIX + "§cThat lobby already exists.",
				PREFIX + "§6/vl create <name> §7- creates a lobby at your position", PREFIX + "§aThe lobby was created.",
				PREFIX + "§7Lobbies: §6[Gold, Silver]"), seen("admin"));
		// The new lobby takes the admin's moved position, for example z -3 and yaw 90, and also
		// gets defaults that the admin never typed, such as effect DnaEffect and a GUI item id of
		// 266.
		YamlConfiguration lobbys = lobbys();
		assertEquals(Arrays.asList("Gold", "Silver"), lobbys.getStringList("VIPLobby.Lobby.List"));
		assertEquals("world", lobbys.getString("VIPLobby.Lobbys.Gold.World"));
		assertEquals(-3, lobbys.getDouble("VIPLobby.Lobbys.Gold.Z"), 0);
		assertEquals(90, lobbys.getDouble("VIPLobby.Lobbys.Gold.Yaw"), 0);
		assertEquals("DnaEffect", lobbys.getString("VIPLobby.Lobbys.Gold.Effect"));
		assertEquals(266, lobbys.getInt("VIPLobby.Lobbys.Gold.GUI.Item"));

		// The second delete of Gold finds nothing, and a bare delete gets the usage line; removing
		// a lobby drops both its list entry and its whole section.
		run("admin /vl delete Gold", "admin /vl delete Gold", "admin /vl delete");
		assertEquals(Arrays.asList(PREFIX + "§aThe lobby was deleted.", DONT_EXIST,
				PREFIX + "§6/vl delete <name> §7- deletes a lobby"), seen("admin"));
		assertEquals(Collections.singletonList("Silver"), lobbys().getStringList("VIPLobby.Lobby.List"));
		assertFalse(lobbys().contains("VIPLobby.Lobbys.Gold"));

		// The console deletes and reloads; creating needs a player's position.
		run("/vl delete Silver", "/vl create Gold", "/vl reload");
		// After the console steps the list is empty and no Gold section is written.
		assertEquals(Collections.emptyList(), lobbys().getStringList("VIPLobby.Lobby.List"));
		assertFalse(lobbys().contains("VIPLobby.Lobbys.Gold"));
	}

	@Test
	public void reloadReadsTheChangedConfigAndKeepsOneListenerEach() throws Exception {
		// The list message template is changed in config.yml before the reload, so the later list
		// line must come from the edited text, with %lobbys filled by [].
		editConfig("'&7Lobbies: &6%lobbys'", "'&7All: %lobbys'");
		run("join admin viplobby.admin", "admin /vl reload", "admin /vl list", "join player");
		assertEquals(Arrays.asList(PREFIX + "§7Reloading...", PREFIX + "§aReloaded.", PREFIX + "§7All: []"), seen("admin"));
		// After the reload, the player who joins without permissions must see the refusal exactly
		// once, not twice.
		assertEquals(Collections.singletonList(NO_PERMISSION), seen("player"));
	}
}
