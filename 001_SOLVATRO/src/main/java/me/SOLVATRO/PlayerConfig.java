package me.SOLVATRO;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * One file a player in the data folder. config holds the file loaded last, so load the acting
 * player's file before each read or write; off the server thread use read instead.
 */
public class PlayerConfig {

	static File file;
	static FileConfiguration config;

	static File fileOf(Player pl) {
		return new File(Main.instance.getDataFolder(), "players/" + pl.getUniqueId() + ".yml");
	}

	// A player without a file yet gets one with the defaults.
	public static void load(Player pl) {
		if (!fileOf(pl).exists()) {
			create(pl);
			save();
		}
		file = fileOf(pl);
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration get() {
		return config;
	}

	public static void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			Main.instance.getLogger().severe("Could not save " + file + ": " + e);
		}
	}

	// The player's file as it is now, or the defaults while it doesn't exist, leaving file and config as they are.
	public static FileConfiguration read(Player pl) {
		return fileOf(pl).exists() ? YamlConfiguration.loadConfiguration(fileOf(pl)) : defaults();
	}

	public static void create(Player pl) {
		file = fileOf(pl);
		config = defaults();
	}

	// Every value is a string, as the code compares them. Colour "0" is none chosen yet.
	static FileConfiguration defaults() {
		FileConfiguration defaults = new YamlConfiguration();
		defaults.set("stats.chatColor", "0");
		defaults.set("stats.amplifier", "1");
		defaults.set("grammar.use", "0");
		defaults.set("commandspy.use", "0");
		return defaults;
	}
}
