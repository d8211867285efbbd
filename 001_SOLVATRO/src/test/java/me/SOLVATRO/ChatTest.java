/*
 * Checks how chat is formatted, filtered and routed. Players join and type through run, and each
 * assertion reads what a player received since the last said.
 */
package me.SOLVATRO;

import static org.hamcrest.CoreMatchers.hasItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;

import standin.PluginTest;

public class ChatTest extends PluginTest {

	@Test
	public void chatFollowsTheFormatWithPlaceholders() throws Exception {
		run("join Sam");
		// Without PlaceholderAPI, %player_name% stays as written while %Player% and %World% are
		// filled in.
		config().set("Format.Chat", "&7%player_name% %Player% in %World%: ");
		run("chat Sam hi");
		assertThat(said("Sam"), hasItem("chat: &7%player_name% Sam in world: &fhi"));
		// start brings PlaceholderAPI up from target/classes. The format is set again afterwards,
		// and now %player_name% resolves too, while the percent sign in the message is left alone.
		start("PlaceholderAPI", "target/classes");
		run("join Alex", "perm Alex chat.color", "perm Alex chat.color.aqua", "chat Alex /ChatColor &b");
		config().set("Format.Chat", "&7%player_name% %Player% in %World%: ");
		run("chat Alex 50% sure");
		assertThat(said("Alex"), hasItem("chat: &7Alex Alex in world: &b50% sure"));
	}

	@Test
	public void aPlayerWithoutColourGetsThePlainFormat() throws Exception {
		// Sam has no chat.color, so the plain format with &f is used and his own &c stays as typed
		// text.
		run("join Sam", "chat Sam hi &cthere");
		assertEquals("[chat: &7[world] &fSam &8&l: &fhi &cthere]", said("Sam").toString());
	}

	@Test
	public void aPlayerWithNoColourChosenIsToldAndGetsTheColourMenu() throws Exception {
		run("join Sam", "perm Sam chat.color", "chat Sam hi");
		// Sam has chat.color but colour "0", so he is told to choose one, and the message still
		// goes out in the default name form.
		assertEquals("[chat: &cError! You need to select a ChatColor!, chat: <Sam> hi]", said("Sam").toString());
		// Chat runs off the server thread: the menu opens on the server's tick.
		run("tick 1");
		assertEquals("inventory: &3&lChat Colors", said("Sam").get(0));
	}

	@Test
	public void chatLeavesThePlayerFileTheServerThreadHasLoaded() throws Exception {
		run("join Alex", "join Sam", "op Alex", "op Sam", "chat Sam /ChatColor &f", "chat Alex /ChatColor &f", "chat Sam hi");
		// The field is read from the class as the plugin's class loader loaded it. After Sam chats
		// it must still name Alex's file, the one loaded last on the server thread.
		Field file = plugin().getClass().getClassLoader().loadClass("me.SOLVATRO.PlayerConfig").getDeclaredField("file");
		file.setAccessible(true);
		assertEquals(player("Alex").getUniqueId() + ".yml", ((File) file.get(null)).getName());
	}

	@Test
	public void theFilterCancelsAListedWordHoweverWrittenUnlessBypassed() throws Exception {
		// Dots, spaces, hyphens or digits between the letters don't get a word past the filter,
		// and Sam receives nothing.
		run("join Alex", "join Sam", "perm Alex chat.color", "perm Alex chat.color.white", "chat Alex /ChatColor &f", "chat Alex you B.a d w-o r d", "chat Alex i1d2i3o4t");
		assertEquals(0, said("Sam").size());
		assertThat(said("Alex"), hasItem("chat: &cPlease keep the chat friendly!"));
		run("perm Alex chat.filter.bypass", "chat Alex badword");
		assertEquals("[chat: &7[world] &fAlex &8&l: &fbadword]", said("Sam").toString());
	}

	@Test
	public void emojisBecomeSymbolsForPlayersWhoMayUseThem() throws Exception {
		// Without chat.emojis the codes stay as text; once the permission is granted, each is
		// replaced by its symbol.
		run("join Alex", "perm Alex chat.color", "perm Alex chat.color.white", "chat Alex /ChatColor &f", "chat Alex :sun: :( :) <3 :music: :!: :plane: :tick: :cross:");
		assertThat(said("Alex"), hasItem("chat: &7[world] &fAlex &8&l: &f:sun: :( :) <3 :music: :!: :plane: :tick: :cross:"));
		run("perm Alex chat.emojis", "chat Alex :sun: :( :) <3 :music: :!: :plane: :tick: :cross:");
		assertThat(said("Alex"), hasItem("chat: &7[world] &fAlex &8&l: &f\u263C \u2639  \u263A \u2764 \u266B \u26A0 \u2708 \u2714 \u2716"));
	}

	@Test
	public void staffChatReachesOnlyStaffAndAlertsGoToAll() throws Exception {
		// A message starting with @ goes to staff only, so Sam, who holds chat.staff, gets it and
		// Kim doesn't; # sends an alert to everyone.
		run("join Alex", "join Sam", "join Kim", "op Alex", "perm Sam chat.color", "perm Sam chat.staff", "perm Kim chat.color", "chat Alex @meeting now");
		assertEquals("[chat: &c&l[Staff] &fAlex &8&l: &cmeeting now]", said("Sam").toString());
		assertEquals(0, said("Kim").size());
		run("chat Kim @hello", "chat Kim #hello");
		assertEquals("[chat: &cYou do not have permission to do this!, chat: &cYou do not have permission to do this!]", said("Kim").toString());
		said("Alex");
		// The filter also cancels staff chat, so Alex receives nothing.
		run("chat Sam @you idiot");
		assertEquals("[chat: &cPlease keep the chat friendly!]", said("Sam").toString());
		assertEquals(0, said("Alex").size());
		run("chat Alex #restart soon");
		assertEquals("[chat: &4&l[ALERT] &crestart soon]", said("Kim").toString());
	}

	@Test
	public void broadcastsGoOutEveryDelayWhileTurnedOn() throws Exception {
		// Nothing arrives in 5999 ticks and the 6000th sends both messages. Each further 6000
		// ticks sends them again until useBroadcasts is false.
		run("join Alex", "tick 5999");
		assertEquals(0, said("Alex").size());
		run("tick 1");
		assertEquals("[chat: &6&lServer &8&l: &eBe kind in the chat!, chat: &6&lServer &8&l: &eType /CC to choose your chat colour.]", said("Alex").toString());
		run("tick 6000");
		assertEquals(2, said("Alex").size());
		config().set("useBroadcasts", false);
		run("tick 12000");
		assertEquals(2, said("Alex").size());
	}
}
