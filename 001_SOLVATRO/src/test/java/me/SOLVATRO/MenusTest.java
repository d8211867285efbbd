/*
 * Opens the menus through commands and clicks items by display name with click. It then checks the
 * messages and the lines listing each opened inventory: its title, then one line for each filled
 * slot.
 */
package me.SOLVATRO;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.util.List;

import org.junit.Test;

import standin.PluginTest;

public class MenusTest extends PluginTest {

	@Test
	public void colourMenuSetsTheColourTogglesGrammarAndGoesBack() throws Exception {
		run("join Alex", "op Alex", "chat Alex /CC");
		click("Alex", "&b&lChat Color");
		click("Alex", "&6&lGold");
		assertThat(said("Alex"), hasItem("chat: &6&lYou Have Set Your ChatColor To Gold!"));
		run("chat Alex hi");
		assertThat(said("Alex"), hasItem("chat: &7[world] &fAlex &8&l: &6hi"));
		click("Alex", "&b&lChat Color");
		click("Alex", "&e&lToggle Grammar");
		assertThat(said("Alex"), hasItem("chat: &aYou have enabled Grammar!"));
		click("Alex", "&b&lChat Color");
		click("Alex", "&c&lBack");
		List<String> said = said("Alex");
		// Back reopens the main menu, whose title line is followed by its two item lines, so the
		// title is third from the end.
		assertEquals("inventory: &3&lChat Menu", said.get(said.size() - 3));
	}

	@Test
	public void everyWoolSetsTheColourOfItsCode() throws Exception {
		// Listed in menu order from &f down to &0. charAt(1) is the code, so "&6&lGold" must
		// colour the chat with &6.
		String[] names = {"&f&lWhite", "&e&lYellow", "&d&lPink", "&c&lLight Red", "&b&lLight Blue", "&a&lLight Green", "&9&lBlue", "&8&lDark Gray",
				"&7&lLight Gray", "&6&lGold", "&5&lDark Purple", "&4&lRed", "&3&lDark Aqua", "&2&lGreen", "&1&lDark Blue", "&0&lBlack"};
		run("join Alex", "op Alex");
		for (String name : names) {
			run("chat Alex /CC");
			click("Alex", "&b&lChat Color");
			click("Alex", name);
			run("chat Alex hi");
			assertThat(said("Alex"), hasItem("chat: &7[world] &fAlex &8&l: &" + name.charAt(1) + "hi"));
		}
	}

	@Test
	public void colourMenuShowsOnlyAllowedColoursAndTheErrorItemCloses() throws Exception {
		// Sam holds only the gold colour, so 15 of the 16 wools show as the barrier.
		run("join Sam", "perm Sam chat.gui", "perm Sam chat.color.gold", "chat Sam /CC");
		click("Sam", "&b&lChat Color");
		assertEquals(15, said("Sam").stream().filter(line -> line.endsWith("BARRIER x1 \"&c&lNo Permission\"")).count());
		// Clicking the barrier closes the menu and answers with the refusal.
		click("Sam", "&c&lNo Permission");
		assertEquals("[inventory closed, chat: &cYou do not have permission to do this!]", said("Sam").toString());
		// chat.gui.all opens every colour, so the last wool, black in slot 15, shows.
		run("join Alex", "perm Alex chat.gui", "perm Alex chat.gui.all", "chat Alex /CC");
		click("Alex", "&b&lChat Color");
		assertThat(said("Alex"), hasItem("  slot 15: WOOL:15 x1 \"&0&lBlack\""));
	}

	@Test
	public void styleMenuSetsEachStyle() throws Exception {
		// Each style name is paired with the code it adds after the colour; Normal adds none.
		String[][] styles = {{"&f&lBold", "&l"}, {"&f&oItalic", "&o"}, {"&f&kMagic", "&k"}, {"&f&nUnderline", "&n"}, {"&f&mStrikethrough", "&m"}, {"&fNormal", ""}};
		run("join Alex", "op Alex", "chat Alex /ChatColor &b");
		for (String[] style : styles) {
			run("chat Alex /CC");
			click("Alex", "&d&lChat Style");
			click("Alex", style[0]);
			run("chat Alex hi");
			assertThat(said("Alex"), hasItem("chat: &7[world] &fAlex &8&l: &b" + style[1] + "hi"));
		}
		// Without arguments /ChatAmplifier opens the style menu, whose Back leads to the main
		// menu.
		run("chat Alex /ChatAmplifier");
		click("Alex", "&c&lBack");
		assertThat(said("Alex"), hasItem("inventory: &3&lChat Menu"));
	}

	@Test
	public void chatAmplifierSetsAnotherPlayersStyleAndGuardsItsMenu() throws Exception {
		// As op, Alex sets Sam's style with the letter L, which shows as &l.
		run("join Alex", "join Sam", "op Alex", "perm Sam chat.color", "perm Sam chat.color.white", "chat Sam /ChatColor &f", "chat Alex /ChatAmplifier Sam L", "chat Sam hi");
		assertThat(said("Alex"), hasItem("chat: &7[world] &fSam &8&l: &f&lhi"));
		run("chat Sam /ChatAmplifier");
		assertThat(said("Sam"), hasItem("chat: &cYou do not have permission to do this!"));
		// chat.gui.style opens the style menu, but without bold's permission slot 0 is the
		// barrier.
		run("perm Sam chat.gui.style", "chat Sam /ChatAmplifier");
		assertThat(said("Sam"), hasItem("  slot 0: BARRIER x1 \"&c&lNo Permission\""));
		// Sam may not set Alex's style and an unknown name is reported as offline, so Sam's style
		// stays bold.
		run("chat Sam /ChatAmplifier Alex K", "chat Alex /ChatAmplifier Nobody K", "chat Sam hi");
		assertEquals("[chat: &cYou do not have permission to do this!, chat: &7[world] &fSam &8&l: &f&lhi]", said("Sam").toString());
		assertEquals("chat: &cThat player is not online!", said("Alex").get(0));
	}

	@Test
	public void chatClearClearsOnesOwnChatOrEveryones() throws Exception {
		// Alex has chat.clear.self but not chat.clear.all, so slot 5 is the barrier.
		run("join Alex", "join Sam", "perm Alex chat.clear", "perm Alex chat.clear.self", "chat Alex /ChatClear");
		assertThat(said("Alex"), hasItem("  slot 5: BARRIER x1 \"&c&lNo Permission\""));
		click("Alex", "&a&lClear Your Chat");
		// Clearing one's own chat sends Alex exactly 100 lines and Sam none; clearing everyone's
		// sends Sam 100 empty lines.
		assertEquals(100, said("Alex").size());
		assertEquals(0, said("Sam").size());
		run("perm Alex chat.clear.all", "chat Alex /ChatClear");
		click("Alex", "&c&lClear Everyone's Chat");
		assertEquals(100, said("Sam").stream().filter("chat: "::equals).count());
		run("chat Sam /ChatClear");
		assertEquals("[chat: &cYou do not have permission to do this!]", said("Sam").toString());
	}
}
