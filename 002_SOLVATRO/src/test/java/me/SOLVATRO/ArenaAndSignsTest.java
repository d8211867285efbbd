/*
 * Checks the lava-floor game from outside. It starts the plugin, sends chat, sign edits,
 * right-clicks, clicks and ticks through run and click, then reads blocks, sign lines, the saved
 * config and what each player received. assertArena checks the structure built around a spawn
 * point, and lines reads a sign's four lines. Received text is compared with & codes.
 */
package me.SOLVATRO;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.PluginTest;

public class ArenaAndSignsTest extends PluginTest {
	static final String NO_PERMISSION = "chat: &cYou do not have permission to do this!";

	/**
	 * Type of the block at the given point in the world named world.
	 */
	Material at(int x, int y, int z) {
		return server.getWorld("world").getBlockAt(x, y, z).getType();
	}

	/** The arena around a spawn: iron, magma and iron under a brick floor, stone walls, a roof, hollow inside with fewer than maxGlass glass blocks, open at the spawn; returns how many. */
	int assertArena(int x, int y, int z, int maxGlass) {
		// Single blocks at fixed offsets sample the base, the walls and the roof rather than
		// checking every block.
		assertEquals(Material.IRON_BLOCK, at(x + 4, y - 6, z - 7));
		assertEquals(Material.MAGMA, at(x - 9, y - 3, z + 9));
		assertEquals(Material.IRON_BLOCK, at(x, y - 1, z));
		assertEquals(Material.SMOOTH_BRICK, at(x + 10, y, z + 3));
		assertEquals(Material.STONE, at(x - 10, y + 2, z));
		assertEquals(Material.SMOOTH_BRICK, at(x + 10, y + 5, z - 10));
		assertEquals(Material.AIR, at(x + 9, y + 5, z - 9));
		assertEquals(Material.AIR, at(x + 3, y + 1, z + 3));
		int glass = 0;
		// The 19 by 19 inside floor, x and z from -9 to 9, may hold only air or stained glass.
		for (int dx = -9; dx <= 9; dx++) {
			for (int dz = -9; dz <= 9; dz++) {
				Material floor = at(x + dx, y, z + dz);
				assertTrue(floor == Material.AIR || floor == Material.STAINED_GLASS);
				glass += floor == Material.STAINED_GLASS ? 1 : 0;
			}
		}
		// The glass count must be strictly fewer than maxGlass, so with 5 at most 4 panes pass.
		assertTrue(glass < maxGlass);
		// The spawn block and its four neighbours must stay open.
		for (int[] d : new int[][] {{0, 0}, {1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
			assertEquals(Material.AIR, at(x + d[0], y, z + d[1]));
		}
		return glass;
	}

	@Test
	public void enablingWritesTheConfigSetsTheCommandsAndBuildsTheArena() throws Exception {
		assertTrue(new File(folder.getRoot(), "plugins/SolvatroLava/config.yml").exists());
		// With the default config the arena stands around 0, 100, 0.
		assertArena(0, 100, 0, 60);
		// The two commands together give just the one hint line.
		run("join Alex", "chat Alex /TheFloorIsLava", "chat Alex /MoneyTest");
		assertEquals("[chat: &6[&eTFIL&6] &cPlease use /TFIL Help]", said("Alex").toString());
	}

	@Test
	public void helpShowsThePermittedSectionsAndHintsOtherwise() throws Exception {
		run("join Alex", "perm Alex tfil.admin", "chat Alex /TFIL help");
		assertThat(said("Alex"), hasItem("chat: &e/TFIL Generate"));
		run("join Sam", "perm Sam tfil.use", "chat Sam /TFIL Help");
		assertThat(said("Sam"), not(hasItem("chat: &e/TFIL Generate")));
		// No arguments or three arguments give the help hint; an unknown word, alone or with
		// another, is not a command.
		run("chat Sam /TFIL", "chat Sam /TFIL a b c", "chat Sam /TFIL jump", "chat Sam /TFIL jump high");
		assertEquals("[chat: &6[&eTFIL&6] &cPlease use /TFIL Help, chat: &6[&eTFIL&6] &cPlease use /TFIL Help, chat: &6[&eTFIL&6] &cThat is not a command! Use /TFIL Help, "
				+ "chat: &6[&eTFIL&6] &cThat is not a command! Use /TFIL Help]", said("Sam").toString());
		// Kim holds neither permission, so Kim is refused.
		run("join Kim", "chat Kim /TFIL help");
		assertThat(said("Kim"), hasItem(NO_PERMISSION));
		List<String> console = new ArrayList<>();
		// The console's refusal is written with the raw section sign rather than &.
		server.dispatchCommand(console::add, "TFIL help");
		assertEquals("[\u00A7cOnly players can use this command!]", console.toString());
	}

	@Test
	public void anUnloadedSpawnWorldWaitsInsteadOfFailingTheStart() throws Exception {
		File file = new File(folder.getRoot(), "plugins/SolvatroLava/config.yml");
		// Points Spawn-World at a world that isn't loaded, then starts the plugin again with that
		// file.
		Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("Spawn-World: world", "Spawn-World: nether").getBytes(StandardCharsets.UTF_8));
		start("target/classes");
		run("tick 5", "join Alex", "op Alex", "chat Alex /TFIL help");
		// Five ticks on, the plugin still answers Alex's help.
		assertEquals("[chat: /TFIL]", said("Alex").toString());
	}

	@Test
	public void aPlayerWhoPlayedBeforeThePluginCameGetsAFileAndJoins() throws Exception {
		// An empty playerdata file marks Alex as having played before; joining must still create
		// his file for the plugin.
		File played = new File(folder.getRoot(), "playerdata/" + Player.uniqueIdOf("Alex") + ".dat");
		played.getParentFile().mkdirs();
		played.createNewFile();
		run("join Alex", "op Alex", "chat Alex /TFIL join");
		assertThat(said("Alex"), hasItem("chat: &6[&eTFIL&6] &aYou have joined the game!"));
	}

	@Test
	public void setSpawnAndSetMaxAreSavedAndGenerateBuildsThere() throws Exception {
		// A spawn at 50.5, 70, -20.5 is saved as 50, 70, -21, each coordinate rounded down, and
		// setmax 5 is saved as Amount-Of-Blocks-Generated.
		run("join Alex", "op Alex", "tp Alex 50.5 70 -20.5", "chat Alex /TFIL setspawn", "chat Alex /TFIL setmax 5", "chat Alex /TFIL generate");
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/SolvatroLava/config.yml"));
		assertEquals("[50, 70, -21, 5]", "[" + saved.getInt("Spawn-X") + ", " + saved.getInt("Spawn-Y") + ", " + saved.getInt("Spawn-Z") + ", " + saved.getInt("Amount-Of-Blocks-Generated") + "]");
		assertThat(said("Alex"), hasItem("chat: &aArena Generated!"));
		// Glass is random and may all land on the open cross, so generate until some shows.
		int glass = assertArena(50, 70, -21, 5);
		for (int i = 0; i < 10 && glass == 0; i++) {
			run("chat Alex /TFIL generate");
			glass = assertArena(50, 70, -21, 5);
		}
		assertTrue(glass >= 1);
		// Sam holds no permission, so both commands are refused.
		run("join Sam", "chat Sam /TFIL setmax 5", "chat Sam /TFIL generate");
		assertEquals("[" + NO_PERMISSION + ", " + NO_PERMISSION + "]", said("Sam").toString());
	}

	String[] lines(int x, int y, int z) {
		Sign sign = (Sign) server.getWorld("world").getBlockAt(x, y, z).getState();
		return new String[] {sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)};
	}

	@Test
	public void signsWrittenByAnAdminBecomeTheirKindAndAct() throws Exception {
		// [TFIL] and [tfil] both start a game sign. join, leave, shop and kit are known kinds and
		// sign is not. Each edit is followed by a tick before the next.
		run("join Alex", "perm Alex tfil.use", "perm Alex tfil.admin", "sign Alex 5 64 0 [TFIL]|join||", "tick 1", "sign Alex 6 64 0 [tfil]|leave||", "tick 1",
				"sign Alex 7 64 0 [tfil]|shop||", "tick 1", "sign Alex 8 64 0 [tfil]|kit||", "tick 1", "sign Alex 9 64 0 [tfil]|sign||", "tick 1");
		String[] kinds = {"Join", "Leave", "Shop", "Kit", "Error"};
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/SolvatroLava/config.yml"));
		// Each sign must carry the four lines configured under Signs and its kind, and the unknown
		// kind gets the Error lines.
		for (int i = 0; i < kinds.length; i++) {
			for (int line = 0; line < 4; line++) {
				assertEquals(config.getString("Signs." + kinds[i] + ".Line-" + (line + 1)), lines(5 + i, 64, 0)[line].replace('\u00A7', '&'));
			}
		}
		said("Alex");
		// Right-clicks the signs in the order join, shop, kit, leave, error; the test checks only
		// that each answer appears somewhere.
		run("rightclick Alex 5 64 0", "rightclick Alex 7 64 0", "rightclick Alex 8 64 0", "rightclick Alex 6 64 0", "rightclick Alex 9 64 0");
		String said = said("Alex").toString();
		for (String expected : new String[] {"You have joined the game!", "inventory: &9&lKit Shop", "inventory: &9&lSelect A Kit", "You have left the game!",
				"Line 2 needs to be either \"Join\" or \"Leave\""}) {
			assertTrue(said, said.contains(expected));
		}
		// Sam lacks the admin permission, so he is refused and the sign keeps the line join as
		// typed.
		run("join Sam", "sign Sam 10 64 0 [tfil]|join||", "tick 1");
		assertEquals("[" + NO_PERMISSION + "]", said("Sam").toString());
		assertEquals("join", lines(10, 64, 0)[1]);
	}

	@Test
	public void debugMakesTheFileAnewAndARejoinInAGameMakesASpectator() throws Exception {
		// After debug the shop offers Speedster for sale again, so the file that recorded the
		// purchase was made anew.
		run("join Alex", "op Alex", "money Alex 500", "chat Alex /TFIL shop");
		click("Alex", "&c&lBuy Speedster");
		run("chat Alex /TFIL join", "chat Alex /TFIL debug", "chat Alex /TFIL shop");
		assertThat(said("Alex"), hasItem("  slot 28: FEATHER x1 \"&c&lBuy Speedster\""));
		// Leaving the server while in a game and coming back makes Alex a spectator with the
		// round's title and bossbar.
		run("chat Alex /TFIL join", "quit Alex", "join Alex");
		assertEquals("[gamemode: SPECTATOR, title: &cThe round has started! | You may play next round, bossbar: The Floor Is Lava!]", said("Alex").toString());
	}
}
