/*
 * Checks lobby signs: a sign whose first line is viplobby and whose second line names an existing
 * lobby is rewritten into a teleport sign, and right-clicking it teleports only players who hold
 * that lobby's permission.
 */
package lanrinia.VIPLobby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.junit.Test;

public class SignsTest extends ServerTest {
	private Block block(int x) {
		return server.getWorld("world").getBlockAt(x, 64, 5);
	}

	@Test
	public void lobbySignIsMadeAndTeleports() {
		run("join admin viplobby.admin", "admin move world 10 65 -3 90 0", "admin /vl create Gold",
				"admin sign 5 64 5 viplobby|Gold||", "admin sign 6 64 5 viplobby|Nope", "admin sign 7 64 5 hello|Gold");
		assertArrayEquals(new String[] { PREFIX, "§6Gold", "§7Click to", "§7teleport" },
				((Sign) block(5).getState()).getLines());
		// A sign naming no lobby is removed, leaving air, and its creator is told; a sign with a
		// different first line keeps the lines as typed.
		assertEquals(Material.AIR, block(6).getType());
		assertEquals(DONT_EXIST, seen("admin").get(1));
		assertArrayEquals(new String[] { "hello", "Gold", "", "" }, ((Sign) block(7).getState()).getLines());

		run("join vip viplobby.lobby.Gold", "join guest", "vip rightclick 5 64 5", "guest rightclick 5 64 5",
				"guest sign 8 64 5 viplobby|Gold");
		assertEquals("teleported to world 10.0 65.0 -3.0 yaw 90.0 pitch 0.0", seen("vip").get(1));
		// The guest gets three refusals during these steps, and the guest's sign keeps its typed
		// lines.
		assertEquals(Arrays.asList(NO_PERMISSION, NO_PERMISSION, NO_PERMISSION), seen("guest"));
		assertArrayEquals(new String[] { "viplobby", "Gold", "", "" }, ((Sign) block(8).getState()).getLines());
	}
}
