/* Stand-in for PlaceholderAPI: fills the player placeholders from the player. */
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
	public static String setPlaceholders(Player player, String text) {
		return text.replace("%player_name%", player.getName()).replace("%player_displayname%", player.getDisplayName()).replace("%player_world%", player.getWorld().getName());
	}
}
