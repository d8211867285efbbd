/*
 * Sends text written with legacy colour codes to one player's action bar through the Spigot chat
 * API.
 */
package ActionBar;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {

	public static void send(Player pl, String text) {
		pl.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
	}
}
