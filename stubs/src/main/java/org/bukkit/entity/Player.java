/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/** A connected player. What the player is sent is kept in received and printed by the server. */
public class Player implements HumanEntity, CommandSender, OfflinePlayer {
	private final Server server;
	private final String name;
	private final boolean playedBefore;
	public final List<String> received = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public boolean op;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private float saturation = 5;
	private int fireTicks;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private final Spigot spigot = new Spigot();

	public Player(Server server, String name, boolean playedBefore) {
		this.server = server;
		this.name = name;
		this.playedBefore = playedBefore;
		this.location = server.getWorlds().get(0).getSpawnLocation();
	}

	/** Keeps and prints one thing that the player is sent. */
	public void tell(String line) {
		received.add(line);
		server.print("[" + name + "] " + line);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uniqueIdOf(name);
	}

	/** The player's one key, from the lower-cased name, so a name typed in another case is the same player. */
	public static UUID uniqueIdOf(String name) {
		// A server in offline mode hashes the name as typed, without this lowercasing.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.toLowerCase()).getBytes(StandardCharsets.UTF_8));
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	/** As Bukkit answers for permissions that no plugin defines: granted ones, and all of them for an operator. */
	public boolean hasPermission(String permission) {
		if (permission == null) {
			throw new IllegalArgumentException("Permission cannot be null");
		}
		return op || permissions.contains(permission.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		tell("chat: " + message);
	}

	public void chat(String message) {
		server.chat(this, message);
	}

	public void sendTitle(String title, String subtitle) {
		tell("title: " + title + " | " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		tell("sound: " + sound);
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			tell((position == ChatMessageType.ACTION_BAR ? "actionbar: " : "chat: ") + BaseComponent.toLegacyText(components));
		}
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always true here, with no teleport event; on a server, a cancelled teleport returns false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		tell("teleport: " + location);
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * A null mode is stored here, where Bukkit throws IllegalArgumentException.
	 */
	public void setGameMode(GameMode mode) {
		if (mode != gameMode) {
			gameMode = mode;
			tell("gamemode: " + mode);
		}
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Any value is kept here, where Bukkit throws for health below zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	/**
	 * Always true here; Bukkit 1.12 returns false while an effect of that type is already active.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		tell("effect: " + effect);
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		tell("inventory: " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				tell("  slot " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	public void closeInventory() {
		if (openInventory != null) {
			openInventory = null;
			tell("inventory closed");
		}
	}

	/** The inventory this player has open, or null. */
	public Inventory getOpenedInventory() {
		return openInventory;
	}
}
