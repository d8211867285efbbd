/* Stand-in for the Bukkit 1.12 API and a plain server that runs plugins: only what the plugins call. */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The server: the world named "world", the players online, plugins, services and the tick scheduler. */
public class Server {
	private final File root;
	private final PrintStream out;
	private final List<World> worlds = Collections.singletonList(new World("world"));
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ServicesManager servicesManager = new ServicesManager();

	/** A server kept in the folder root, printing what players are sent to out (or nowhere when null). */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) {
		if (out != null) {
			out.println(line.replace(ChatColor.COLOR_CHAR, '&'));
		}
	}

	public File getWorldContainer() {
		return root;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * Colour, style and flags are ignored; Bukkit's bar keeps them.
	 */
	public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
		return new BossBar(title);
	}

	/**
	 * The owner is dropped, whereas Bukkit keeps it as the inventory's holder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		return new Inventory(type.getDefaultSize(), title);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public int broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		// Counts every online player, where Bukkit counts only recipients holding the user
		// broadcast permission.
		return players.size();
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** A player's chat line: a command when it starts with /, else chat that goes out in the event's format unless cancelled. */
	public void chat(Player player, String message) {
		if (message.startsWith("/")) {
			// Nothing listeners do to this event is checked. Bukkit would skip a cancelled command
			// and run the message as changed.
			pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, message));
			dispatchCommand(player, message.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		}
	}

	/** A player logs in; the server remembers who has played before in its playerdata folder. */
	public Player join(String name) throws IOException {
		File played = new File(root, "playerdata/" + Player.uniqueIdOf(name) + ".dat");
		Player player = new Player(this, name, played.exists());
		played.getParentFile().mkdirs();
		played.createNewFile();
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		// Removes the player without firing the PlayerQuitEvent that a Bukkit server fires.
		players.remove(player);
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}
}
