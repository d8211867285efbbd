/*
 * Drives the plugin's game through scripted server actions and checks what results. The actions
 * are joining, op and permission grants, /TFIL chat commands, menu clicks, money grants, ticks,
 * moves and deaths. The checks cover the lines each player received, economy balances, world
 * blocks, game modes and inventories. Private state of the plugin's main object is read by
 * reflection, so these tests depend on its fields PlayersAlive and bar keeping those names. Within
 * a test the order of run calls matters: ticks advance the round, and later assertions read the
 * state that earlier steps left.
 */
package me.SOLVATRO;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.PluginTest;

public class GameTest extends PluginTest {
	/**
	 * Expected chat lines carry a kind tag such as chat:, and colour codes are written with &
	 * throughout.
	 */
	static final String PREFIX = "chat: &6[&eTFIL&6] ";

	/** A field of the plugin's Main as it is now. */
	Object field(String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so an inherited field would
		// throw NoSuchFieldException. setAccessible lets a private field be read, and the value is
		// read fresh on each call.
		Object main = plugin();
		Field field = main.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(main);
	}

	BossBar bar() throws Exception {
		return (BossBar) field("bar");
	}

	double balance(String name) {
		// Reads the balance from whichever Economy provider is registered with the server's
		// services manager.
		return server.getServicesManager().getRegistration(Economy.class).getProvider().getBalance(player(name));
	}

	@Test
	public void joinCountsThePlayersUpToEightAndLeaveSendsToTheWorldSpawn() throws Exception {
		// Nine players join and ask to play, but the game takes eight; the ninth's attempt is
		// answered with the 'already joined' message checked below.
		for (int i = 1; i <= 9; i++) {
			run("join P" + i, "op P" + i, "chat P" + i + " /TFIL join");
		}
		// These are the first five lines P8 received on joining: the waiting bar, the welcome, the
		// 8/8 count, a teleport to height 100 and the kit menu.
		assertEquals("[bossbar: The game has not started, " + PREFIX + "&aYou have joined the game!, chat: &7Currently 8/8 Players have joined!, teleport: world 0.0 100.0 0.0, "
				+ "inventory: &9&lSelect A Kit]", said("P8").subList(0, 5).toString());
		assertThat(said("P9"), hasItem(PREFIX + "&cYou have already joined the game!"));
		// A second join by P1 must not raise the count, which stays at 8.
		run("chat P1 /TFIL join");
		assertEquals(8, field("PlayersAlive"));
		// P8 leaves twice. The first leave drops the count to 7 and returns P8 to the world spawn
		// at height 64; the second only gets 'not in a game'.
		run("chat P8 /TFIL leave", "chat P8 /TFIL leave");
		assertEquals(7, field("PlayersAlive"));
		// With a place free, P9 now gets in as the eighth player and is put in adventure mode.
		run("chat P9 /TFIL join");
		assertEquals("[gamemode: SURVIVAL, " + PREFIX + "&eYou have left the game!, teleport: world 0.0 64.0 0.0, " + PREFIX + "&cYou are not in a game!]", said("P8").toString());
		assertThat(said("P9"), hasItem("chat: &7Currently 8/8 Players have joined!"));
		assertEquals(GameMode.ADVENTURE, player("P9").getGameMode());
		// P1 starts the round with toggle, so P8's join during it is refused with a title instead
		// of a place.
		run("chat P9 /TFIL leave", "chat P1 /TFIL toggle", "chat P8 /TFIL join");
		assertThat(said("P8"), hasItem("title: &cThe round has started! | You may play next round"));
	}

	@Test
	public void theShopSellsKitsForMoneyAndBuysThemBack() throws Exception {
		// Alex gets only the tfil.use permission, not op, and opens the shop with no money.
		run("join Alex", "perm Alex tfil.use", "chat Alex /TFIL shop");
		assertThat(said("Alex"), hasItem("  slot 10: PAPER x1 \"&c&lPrice: 200\""));
		click("Alex", "&c&lBuy Speedster");
		assertThat(said("Alex"), hasItem(PREFIX + "&cYou do not have enough money to buy Speedster!"));
		click("Alex", "&cReset Kits");
		assertThat(said("Alex"), hasItem(PREFIX + "&cYou have no kits to sell!"));
		// With 400, Speedster at 200 goes through. Sniper then fails on the remaining 200, so it
		// costs more than that.
		run("money Alex 400");
		click("Alex", "&c&lBuy Speedster");
		click("Alex", "&9&lBuy Sniper");
		assertEquals(200.0, balance("Alex"), 0);
		List<String> said = said("Alex");
		assertThat(said, hasItem("  slot 28: STAINED_GLASS_PANE:13 x1 \"&a&lYou already own this!\""));
		assertThat(said, hasItem(PREFIX + "&cYou do not have enough money to buy Sniper!"));
		// Selling back refunds half the price, 200 + 100 = 300, and the Speedster slot returns to
		// its buy button.
		click("Alex", "&cReset Kits");
		assertEquals(300.0, balance("Alex"), 0);
		assertThat(said("Alex"), hasItem("  slot 28: FEATHER x1 \"&c&lBuy Speedster\""));
	}

	@Test
	public void kitsAreChosenOnlyInAGameAndOnlyWhenOwned() throws Exception {
		run("join Alex", "perm Alex tfil.use", "chat Alex /TFIL kit");
		said("Alex");
		// Before joining a game, picking a kit is refused even though the menu opens.
		click("Alex", "&7&lNinja");
		assertEquals("[" + PREFIX + "&cYou can only do this in game!]", said("Alex").toString());
		// 250 covers Ninja; Speedster stays unowned.
		run("money Alex 250", "chat Alex /TFIL shop");
		click("Alex", "&7&lBuy Ninja");
		run("chat Alex /TFIL join", "chat Alex /TFIL kit");
		said("Alex");
		// The expected list has three lines. So the click on the unowned Speedster sends nothing,
		// Ninja is selected, Default resets the choice and Exit closes the menu.
		click("Alex", "&c&lSpeedster");
		click("Alex", "&7&lNinja");
		click("Alex", "&fDefault");
		click("Alex", "&c&lExit");
		assertEquals("[" + PREFIX + "&7&lYou have selected Ninja!, " + PREFIX + "&f&lYou have reset your kit, inventory closed]", said("Alex").toString());
	}

	@Test
	public void roundsRestoreThePlayersPayTheSurvivorsAndEndInLava() throws Exception {
		// Sam starts hurt at 3 health and holding stone, and the brick at 9 100 10 is cleared, so
		// the test can check what the round start restores.
		run("join Alex", "join Sam", "op Alex", "perm Sam tfil.use", "chat Alex /TFIL join", "chat Sam /TFIL join", "give Sam stone");
		player("Sam").setHealth(3);
		server.getWorld("world").getBlockAt(9, 100, 10).setType(Material.AIR);
		// The second toggle is refused because the game is running. One tick is enough for the
		// start to heal Sam to 20, set survival, clear the stone and rebuild the floor block.
		run("chat Alex /TFIL toggle", "chat Alex /TFIL toggle", "tick 1");
		assertThat(said("Alex"), hasItem(PREFIX + "&cThe game has already started!"));
		assertEquals("[20.0, SURVIVAL, false]", "[" + player("Sam").getHealth() + ", " + player("Sam").getGameMode() + ", " + player("Sam").getInventory().contains(Material.STONE) + "]");
		assertEquals(Material.SMOOTH_BRICK, server.getWorld("world").getBlockAt(9, 100, 10).getType());
		said("Sam");
		// The next tick begins the countdown with a sound and a 10-second bar.
		run("tick 1");
		assertEquals("[sound: BLOCK_NOTE_PLING, bossbar: 10 Seconds Remaining]", said("Sam").toString());
		run("move Sam 1 100 1");
		assertEquals(2, bar().getPlayers().size());
		// After 199 more ticks the block at 0 97 0 is magma; the next tick turns it to lava,
		// clears 0 99 0 and retitles the bar.
		run("tick 199");
		assertEquals(Material.MAGMA, server.getWorld("world").getBlockAt(0, 97, 0).getType());
		run("tick 1");
		assertThat(said("Sam"), hasItem("bossbar: The Floor Is Lava!"));
		assertEquals(2, bar().getPlayers().size());
		assertEquals("[LAVA, AIR]", "[" + server.getWorld("world").getBlockAt(0, 97, 0).getType() + ", " + server.getWorld("world").getBlockAt(0, 99, 0).getType() + "]");
		// Alex dies, and 400 ticks later the round pays $50 only to Sam, who survived.
		run("die Alex", "tick 400");
		assertThat(said("Sam"), hasItem("chat: &aYou have earned $50 for surviving a round!"));
		assertThat(said("Alex"), not(hasItem("chat: &aYou have earned $50 for surviving a round!")));
	}

	@Test
	public void aLeavingPlayerLeavesTheOthersOnTheBar() throws Exception {
		// Sam leaving mid-round must take Sam off the bar while keeping Alex on it.
		run("join Alex", "join Sam", "op Alex", "op Sam", "chat Alex /TFIL join", "chat Sam /TFIL join", "chat Alex /TFIL toggle", "tick 2", "chat Sam /TFIL leave");
		assertEquals(Collections.singletonList(player("Alex")), bar().getPlayers());
	}

	@Test
	public void inAGameOnlyGlassBreaksNothingDropsAndDeathMakesASpectator() throws Exception {
		// Sam holds 100 so that the $10 death penalty can be checked as 90.
		run("join Alex", "join Sam", "op Alex", "perm Sam tfil.use", "money Sam 100", "chat Sam /TFIL join", "chat Alex /TFIL join", "chat Alex /TFIL toggle", "tick 1");
		server.getWorld("world").getBlockAt(5, 100, 5).setType(Material.STAINED_GLASS);
		// Glass at 5 100 5 breaks but the brick at 10 100 10 does not, and the dropped stick stays
		// in Sam's inventory. Alex, moved while in creative, ends as a spectator, and Sam does too
		// after dying.
		run("give Sam stick", "break Sam 5 100 5", "break Sam 10 100 10", "drop Sam", "gamemode Alex creative", "move Alex 2 100 2", "die Sam");
		assertEquals("[AIR, SMOOTH_BRICK, true]", "[" + server.getWorld("world").getBlockAt(5, 100, 5).getType() + ", " + server.getWorld("world").getBlockAt(10, 100, 10).getType()
				+ ", " + player("Sam").getInventory().contains(Material.STICK) + "]");
		assertEquals("[SPECTATOR, SPECTATOR, 90.0]", "[" + player("Alex").getGameMode() + ", " + player("Sam").getGameMode() + ", " + balance("Sam") + "]");
		List<String> said = said("Sam");
		assertThat(said, hasItem("chat: &cYou can not do this while in a game!"));
		assertThat(said, hasItem(PREFIX + "&cYou can not drop items while in a game!"));
		assertThat(said, hasItem("chat: &cYou have died and lost $10!"));
		assertThat(said, hasItem("title: &cAll Players Are Dead! | &fSending you to your next game.."));
	}

	@Test
	public void movingGivesTheChosenKitAndTakesTheOthers() throws Exception {
		// 1000 buys all three kits, so each can be selected in turn.
		run("join Alex", "op Alex", "money Alex 1000", "chat Alex /TFIL shop");
		click("Alex", "&9&lBuy Sniper");
		click("Alex", "&7&lBuy Ninja");
		click("Alex", "&c&lBuy Speedster");
		run("chat Alex /TFIL join", "chat Alex /TFIL toggle", "tick 1", "chat Alex /TFIL kit");
		click("Alex", "&9&lSniper");
		// Moving applies the selected kit: Sniper gives a bow in slot 0, an arrow in slot 1 and
		// slowness. substring(0, 8) keeps just 'ARROW x1' of the item's text.
		run("move Alex 1 100 1", "move Alex 2 100 1");
		Player alex = player("Alex");
		assertEquals("[BOW, ARROW x1]", "[" + alex.getInventory().getItem(0).getType() + ", " + alex.getInventory().getItem(1).toString().substring(0, 8) + "]");
		assertThat(said("Alex"), hasItem("effect: SLOW 3 for 100 ticks"));
		run("chat Alex /TFIL kit");
		// Switching to Ninja replaces the bow with a stick on the next move.
		click("Alex", "&7&lNinja");
		run("move Alex 1 100 1");
		assertEquals("[STICK, false]", "[" + alex.getInventory().getItem(0).getType() + ", " + alex.getInventory().contains(Material.BOW) + "]");
		run("chat Alex /TFIL kit");
		// Speedster gives a speed effect and leaves slot 0 empty.
		click("Alex", "&c&lSpeedster");
		run("move Alex 1 100 1");
		assertThat(said("Alex"), hasItem("effect: SPEED 3 for 40 ticks"));
		assertTrue(alex.getInventory().getItem(0) == null);
		// The next move clears this bedrock from the off hand and the added feather from the
		// inventory.
		alex.getInventory().setItemInOffHand(new ItemStack(Material.BEDROCK));
		alex.getInventory().addItem(new ItemStack(Material.FEATHER));
		run("move Alex 2 100 2");
		assertEquals("[AIR, false]", "[" + alex.getInventory().getItemInOffHand().getType() + ", " + alex.getInventory().contains(Material.FEATHER) + "]");
		run("chat Alex /TFIL shop");
		// After the kits are sold back, the remembered Speedster choice gives no speed effect on
		// moving.
		click("Alex", "&cReset Kits");
		said("Alex");
		run("move Alex 1 100 1");
		assertThat(said("Alex"), not(hasItem("effect: SPEED 3 for 40 ticks")));
	}
}
