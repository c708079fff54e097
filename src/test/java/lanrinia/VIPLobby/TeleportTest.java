/*
 * Checks what joining a lobby does to a player: the teleport, sound, welcome, boss bar, title and
 * action bar, the lobby's effect and its particles over time, and the answers for disabled,
 * missing or malformed requests. The messages come from the lobby's keys in Lobbys.yml, so the
 * tests write those keys with setLobby before the join.
 */
package lanrinia.VIPLobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class TeleportTest extends ServerTest {
	@Test
	public void teleportShowsTheMessagesAndRunsTheEffectUntilDisposed() throws Exception {
		run("join admin viplobby.admin", "admin move world 10 65 -3 90 0", "admin /vl create Gold");
		// The title is split at '#' and %playername and %lobbyname are filled in, so
		// &6Hi#&7%playername shows title §6Hi and subtitle §7vip.
		setLobby("Gold.TitleMessage", "&6Hi#&7%playername");
		setLobby("Gold.ActionBarMessage", "&aAt %lobbyname");
		setLobby("Gold.BossBarMessage", "&b%playername in %lobbyname");
		// vip is first moved to another world, so the teleport line must show the lobby's own
		// world and position.
		run("join vip viplobby.lobby.Gold", "vip move other 1 2 3", "vip /viplobby Gold");
		// subList(1, 7) skips vip's first message and fixes the order: teleport, sound, welcome,
		// boss bar, title, then action bar.
		assertEquals(Arrays.asList("teleported to world 10.0 65.0 -3.0 yaw 90.0 pitch 0.0", "sound ITEM_ARMOR_EQUIP_DIAMOND",
				"§7Welcome vip to VIPLobby Gold", "boss bar: §bvip in Gold", "title: §6Hi | subtitle: §7vip",
				"action bar: §aAt Gold"), seen("vip").subList(1, 7));
		// After 60 ticks the effect has drawn particles; 20 more ticks bring the count back to
		// zero, so the effect has ended.
		run("tick 60");
		assertTrue(server.getPlayer("vip").particles > 0);
		run("tick 20");
		assertEquals(0, server.getPlayer("vip").particles);

		// A title with no '#' gives an empty subtitle.
		setLobby("Gold.TitleMessage", "&6Hi");
		run("vip /viplobby Gold");
		assertEquals(Arrays.asList("title: §6Hi | subtitle: ", "action bar: §aAt Gold"), seen("vip").subList(4, 6));
	}

	@Test
	public void everyEffectRunsWithoutAnErrorAndJumpsOnce() throws Exception {
		List<String> warnings = new ArrayList<String>();
		// Collects each record at WARNING or above from the VIPLobby logger, so any effect that
		// logs a failure fails the final assertion.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				if (record.getLevel().intValue() >= Level.WARNING.intValue()) {
					warnings.add(record.getMessage());
				}
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger.getLogger("VIPLobby").addHandler(handler);
		run("join admin viplobby.admin", "admin /vl create Gold");
		// Each effect name in turn is written to the lobby and run for 60 ticks; noErrors in
		// ServerTest also fails the test if any of them throws.
		for (String effect : new String[] { "ArcEffect", "AtomEffect", "BigBangEffect", "BleedEffect", "ConeEffect",
				"EarthEffect", "DnaEffect", "ExplodeEffect", "FountainEffect", "GridEffect", "HelixEffect", "JumpEffect",
				"LineEffect", "FlameEffect", "LoveEffect", "MusicEffect", "ShieldEffect", "SkyRocketEffect", "SmokeEffect",
				"StarEffect", "TextEffect", "TraceEffect", "VortexEffect", "WarpEffect", "WaveEffect" }) {
			setLobby("Gold.Effect", effect);
			// The vertical velocity is read before each join, so the JumpEffect check measures
			// only that join's push.
			double before = server.getPlayer("admin").getVelocity().getY();
			run("admin /viplobby Gold", "tick 60");
			if (effect.equals("JumpEffect")) {
				// One JumpEffect adds its power of 0.5 once.
				assertEquals(0.5, server.getPlayer("admin").getVelocity().getY() - before, 1e-6);
			}
		}
		// The handler is removed before the assertion so it does not stay on the logger for later
		// tests.
		Logger.getLogger("VIPLobby").removeHandler(handler);
		assertEquals(Collections.emptyList(), warnings);
	}

	@Test
	public void disabledMissingAndTooManyArgumentsAnswer() throws Exception {
		run("join admin viplobby.admin", "admin /vl create Gold", "join guest", "guest /viplobby Gold");
		setLobby("Gold.Enabled", false);
		// With Gold disabled the admin is told so, an unknown name gets the does-not-exist reply,
		// and two arguments get the usage line.
		run("admin /viplobby Gold", "admin /viplobby Nope", "admin /viplobby a b");
		assertEquals(Arrays.asList(PREFIX + "§cThat lobby is disabled.", DONT_EXIST,
				PREFIX + "§cUse /viplobby or /viplobby <name>."), seen("admin").subList(1, 4));
		assertEquals(Arrays.asList(NO_PERMISSION, NO_PERMISSION), seen("guest"));
	}
}
