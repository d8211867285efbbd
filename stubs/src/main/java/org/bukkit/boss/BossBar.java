/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
	private final String title;
	private final List<Player> players = new ArrayList<>();

	public BossBar(String title) {
		this.title = title;
	}

	public void addPlayer(Player player) {
		if (!players.contains(player)) {
			players.add(player);
			// Tells the player the title, which a Bukkit bar never does.
			player.tell("bossbar: " + title);
		}
	}

	public void removePlayer(Player player) {
		players.remove(player);
	}

	public void removeAll() {
		players.clear();
	}

	public List<Player> getPlayers() {
		return new ArrayList<>(players);
	}
}
