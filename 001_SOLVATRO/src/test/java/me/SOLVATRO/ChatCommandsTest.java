/*
 * Drives the chat commands through run steps that join players, grant permissions or op, and type
 * chat lines, then checks what each player received with said. said gives the lines a player got
 * since it was last called, so a bare call clears them and get(0) is the first answer to the next
 * step. Received chat is written with & codes.
 */
package me.SOLVATRO;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import standin.PluginTest;

public class ChatCommandsTest extends PluginTest {
	/**
	 * Compared as a whole received line; this is the text a command answers with when a permission
	 * is missing.
	 */
	static final String NO_PERMISSION = "chat: &cYou do not have permission to do this!";
	static final String USAGE = "chat: &cCorrect Usage&8 : &7&o/ChatColor (Color Code)";

	@Test
	public void chatColorSetsAColourThePlayerHoldsAndAnswersTheRest() throws Exception {
		// Alex holds chat.color and only the aqua colour, so &b is set and &c is refused.
		run("join Alex", "perm Alex chat.color", "perm Alex chat.color.aqua", "chat Alex /ChatColor &b", "chat Alex hi");
		assertThat(said("Alex"), hasItem("chat: &b&lYou Have Set Your ChatColor To Light Blue!"));
		run("chat Alex hi");
		assertThat(said("Alex"), hasItem("chat: &7[world] &fAlex &8&l: &bhi"));
		run("chat Alex /ChatColor &c");
		assertEquals(NO_PERMISSION, said("Alex").get(0));
		// An unknown code, no argument and two arguments each give the usage line once, hence the
		// count of 3.
		run("chat Alex /ChatColor &z", "chat Alex /ChatColor", "chat Alex /ChatColor &b &c");
		assertEquals(3, said("Alex").stream().filter(USAGE::equals).count());
		run("chat Alex /ChatColor help");
		assertThat(said("Alex"), hasItem("chat: &3&l/ChatColor (Code) || Select A ChatColor"));
		run("join Sam", "chat Sam /ChatColor &b");
		assertEquals(NO_PERMISSION, said("Sam").get(0));
	}

	@Test
	public void everyColourCodeColoursTheChat() throws Exception {
		// Op passes every permission, so each of the 16 codes is accepted and shows right before
		// the message.
		run("join Alex", "op Alex");
		for (char code : "0123456789abcdef".toCharArray()) {
			run("chat Alex /ChatColor &" + code, "chat Alex hi");
			assertThat(said("Alex"), hasItem("chat: &7[world] &fAlex &8&l: &" + code + "hi"));
		}
	}

	@Test
	public void ccOpensTheMenuOrShowsTheHelp() throws Exception {
		run("join Alex", "perm Alex chat.gui", "chat Alex /CC");
		assertThat(said("Alex"), hasItem("inventory: &3&lChat Menu"));
		run("chat Alex /Chat help");
		assertThat(said("Alex"), hasItem("chat: &f&l/CC || Open The ChatColor GUI"));
		run("join Sam", "chat Sam /CC");
		assertEquals(NO_PERMISSION, said("Sam").get(0));
	}

	@Test
	public void grammarTogglesThePlayersOwnFileAndMendsTheirMessages() throws Exception {
		// With grammar on, a message gets a capital and a full stop, while one already ending in a
		// question mark keeps it.
		run("join Alex", "join Sam", "op Alex", "chat Alex /ChatColor &f", "chat Alex /Grammar", "chat Alex hello there", "chat Alex really?");
		List<String> said = said("Sam");
		assertThat(said, hasItem("chat: &7[world] &fAlex &8&l: &fHello there."));
		assertThat(said, hasItem("chat: &7[world] &fAlex &8&l: &fReally?"));
		// Sam's file is loaded between Alex's two toggles, so the second toggle must still reach
		// Alex's own file and turn grammar off.
		run("perm Sam chat.color", "chat Sam /ChatColor &f", "chat Alex /Grammar", "chat Alex hello");
		assertThat(said("Alex"), hasItem("chat: &aYou have disabled Grammar!"));
		assertThat(said("Sam"), hasItem("chat: &7[world] &fAlex &8&l: &fhello"));
		run("chat Sam /Grammar");
		assertEquals(NO_PERMISSION, said("Sam").get(0));
	}

	@Test
	public void globalMuteRefusesChatToAllButThoseWhoMayBypass() throws Exception {
		// Alex is op and may get past the mute; Sam holds only chat.color.
		run("join Alex", "join Sam", "op Alex", "perm Sam chat.color", "chat Alex /GlobalMute");
		assertThat(said("Sam"), hasItem("chat: &cThe chat has been muted!"));
		run("chat Sam hello", "chat Alex 100% here");
		// Sam's chat is refused, and Alex's line comes in the muted form with the percent sign
		// unchanged.
		assertEquals("[chat: &cThe chat is muted right now!, chat: &cAlex &8&l: &c100% here]", said("Sam").toString());
		run("chat Sam /GlobalMute", "chat Alex /GlobalMute", "chat Sam hello");
		assertThat(said("Sam"), hasItem(NO_PERMISSION));
		assertThat(said("Alex"), hasItem("chat: &aThe chat has been unmuted!"));
	}

	@Test
	public void commandSpyShowsOthersCommandsInChatOrOnTheActionBar() throws Exception {
		// Spy lines arrive in chat until CommandSpy.ActionBar is true, and the change made in
		// memory applies without a reload.
		run("join Alex", "join Sam", "perm Alex chat.commandspy", "chat Alex /CSpy", "chat Sam /tp Alex");
		assertEquals("[chat: &7You have enabled CommandSpy, chat: &7Sam&8&l : &7tp Alex]", said("Alex").toString());
		config().set("CommandSpy.ActionBar", true);
		run("chat Sam /spawn");
		assertEquals("[actionbar: &7Sam&8&l : &7spawn]", said("Alex").toString());
		// /CS turns spying off, so Sam's next command no longer reaches Alex; the bare said drops
		// Sam's earlier lines.
		run("chat Alex /CS", "chat Sam /spawn");
		assertEquals("[chat: &7You have disabled CommandSpy]", said("Alex").toString());
		said("Sam");
		run("chat Sam /Commandspy");
		assertEquals(NO_PERMISSION, said("Sam").get(0));
	}

	@Test
	public void reloadColorConfigTakesAChangedConfigFile() throws Exception {
		run("join Alex", "op Alex", "chat Alex /ChatColor &f");
		File file = new File(folder.getRoot(), "plugins/SolvatroChat/config.yml");
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Files.write(file.toPath(), text.replace("'&7[%World%] &f%Player% &8&l: '", "'%Player% says: '").getBytes(StandardCharsets.UTF_8));
		run("chat Alex /ReloadColorConfig", "chat Alex hi");
		// subList(1, 3) skips the colour confirmation and takes the reload answer and the message
		// in the new format.
		assertEquals("[chat: &aChatColor has been reloaded, chat: Alex says: &fhi]", said("Alex").subList(1, 3).toString());
		run("join Sam", "chat Sam /ReloadColorConfig");
		assertEquals(NO_PERMISSION, said("Sam").get(0));
	}

	@Test
	public void debugMyColorFileMakesTheFileAnew() throws Exception {
		// The file is made anew with colour "0", so the colour chosen before is gone and chat asks
		// for one.
		run("join Alex", "op Alex", "chat Alex /ChatColor &f", "chat Alex /DebugMyColorFile", "chat Alex hi");
		assertThat(said("Alex"), hasItem("chat: &cError! You need to select a ChatColor!"));
	}
}
