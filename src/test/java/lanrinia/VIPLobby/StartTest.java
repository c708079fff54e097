/*
 * Checks what starting the plugin leaves on disk and how each command answers a player who lacks
 * the permission for it.
 */
package lanrinia.VIPLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class StartTest extends ServerTest {
	@Test
	public void startWritesTheFilesAndShowsTheHelpPage() {
		assertTrue(new File(folder.getRoot(), "plugins/VIPLobby/config.yml").exists());
		assertTrue(lobbyFile().exists());
		// player1 holds only viplobby.helppage; the expected output is one refusal followed by the
		// help page in six lines.
		run("join player1 viplobby.helppage", "player1 /vl");
		assertEquals(Arrays.asList(NO_PERMISSION, "§7---- §6[VIPLobby] §7----",
				"§6/vl create <name> §7- creates a lobby at your position", "§6/vl delete <name> §7- deletes a lobby",
				"§6/vl set <name> §7- opens the settings of a lobby", "§6/vl list §7- lists the lobbies",
				"§6/vl reload §7- reloads the plugin"), seen("player1"));
	}

	@Test
	public void everyActionRefusesWithoutItsPermission() {
		run("join player2", "join star viplobby.*", "join admin viplobby.admin");
		// Clearing player2's messages after the join means each command below must produce exactly
		// one refusal and nothing else.
		seen("player2");
		for (String command : new String[] { "/vl", "/vl create A", "/vl delete A", "/vl set A", "/vl list",
				"/vl reload", "/viplobby", "/viplobby A" }) {
			run("player2 " + command);
			assertEquals(command, Collections.singletonList(NO_PERMISSION), seen("player2"));
		}
		// With viplobby.* the unknown subcommand gets past the permission check to the
		// unknown-command answer, and a fresh start lists no lobbies.
		run("star /vl foo", "admin /vl list");
		assertEquals(Collections.singletonList(PREFIX + "§cUnknown command. Type /vl for help."), seen("star"));
		assertEquals(Collections.singletonList(PREFIX + "§7Lobbies: §6[]"), seen("admin"));
	}
}
