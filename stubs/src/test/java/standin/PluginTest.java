package standin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;


/** Starts the stand-in server with this plugin, built in target/classes, as its console does. */
public abstract class PluginTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@Before
	public void start() throws Exception {
		start("target/classes");
	}

	/** Starts the server anew in the same folder, as the console does with these arguments. */
	protected void start(String... args) throws Exception {
		server = Console.start(folder.getRoot(), new PrintStream(console, true, "UTF-8"), args);
	}

	/** Runs console lines; a line that the console can't run fails the test. */
	protected void run(String... lines) throws Exception {
		for (String line : lines) {
			Console.run(server, line);
			String out = console.toString("UTF-8");
			assertFalse(out, Pattern.compile("(?m)^! ").matcher(out).find());
		}
	}

	protected Player player(String name) {
		return server.getPlayerExact(name);
	}

	/** What the player was sent since last asked, with & for the colour character. */
	protected List<String> said(String name) {
		List<String> lines = new ArrayList<>();
		for (String line : player(name).received) {
			lines.add(line.replace('\u00A7', '&'));
		}
		player(name).received.clear();
		return lines;
	}

	/** The plugin under test, by the name in its plugin.yml. */
	protected JavaPlugin plugin() throws Exception {
		return (JavaPlugin) server.getPluginManager().getPlugin(new PluginDescriptionFile(new FileInputStream("target/classes/plugin.yml")).getName());
	}

	protected FileConfiguration config() throws Exception {
		return plugin().getConfig();
	}

	/** Clicks the item with this display name in the inventory the player has open. */
	protected void click(String name, String item) throws Exception {
		Inventory inventory = player(name).getOpenedInventory();
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null && item.equals(String.valueOf(inventory.getItem(slot).getItemMeta().getDisplayName()).replace('\u00A7', '&'))) {
				run("click " + name + " " + slot);
				return;
			}
		}
		fail(item + " is not in " + inventory.getName());
	}
}
