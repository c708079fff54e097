package lanrinia.VIPLobby;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Starts the plugin on the stand-in server in a new folder, as the README's start command does, and
 * drives it with console steps.
 */
public abstract class ServerTest {
	/**
	 * The messages as players see them, with & codes already turned into §.
	 */
	protected static final String PREFIX = "§6[VIPLobby] ";
	protected static final String NO_PERMISSION = PREFIX + "§cYou do not have permission to do that.";
	protected static final String DONT_EXIST = PREFIX + "§cThat lobby does not exist.";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected StandInServer server;

	@Before
	public void start() throws Exception {
		// A new folder per test, so config.yml and Lobbys.yml never carry over from another test.
		server = new StandInServer(folder.getRoot());
	}

	/** No task or listener may have thrown. */
	@After
	public void noErrors() {
		assertEquals(Collections.emptyList(), server.errors);
	}

	protected void run(String... steps) {
		for (String step : steps) {
			server.run(step);
		}
	}

	/** What the player perceived since the last call. */
	protected List<String> seen(String player) {
		// Copied before clearing, so the returned list keeps its messages.
		List<String> seen = new ArrayList<String>(server.getPlayer(player).seen);
		server.getPlayer(player).seen.clear();
		return seen;
	}

	/** Replaces text in plugins/VIPLobby/config.yml, as a user editing it would. */
	protected void editConfig(String from, String to) throws Exception {
		Path config = new File(folder.getRoot(), "plugins/VIPLobby/config.yml").toPath();
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		// Replaces every match; a text that is not found leaves the file unchanged without any
		// error.
		Files.write(config, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	protected File lobbyFile() {
		return new File(folder.getRoot(), "plugins/VIPLobby/Lobbys.yml");
	}

	protected YamlConfiguration lobbys() {
		// Read afresh from disk on each call, so it shows what the plugin saved last.
		return YamlConfiguration.loadConfiguration(lobbyFile());
	}

	protected void setLobby(String path, Object value) throws Exception {
		YamlConfiguration lobbys = lobbys();
		// For example "Gold.Effect" writes VIPLobby.Lobbys.Gold.Effect; the file is saved at once.
		lobbys.set("VIPLobby.Lobbys." + path, value);
		lobbys.save(lobbyFile());
	}
}
