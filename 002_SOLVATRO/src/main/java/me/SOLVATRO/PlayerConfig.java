package me.SOLVATRO;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * One file a player in the data folder. config holds the file loaded last, so load the acting
 * player's file before each read or write.
 */
public class PlayerConfig {

	static File file;
	static FileConfiguration config;

	static File fileOf(Player pl) {
		return new File(Main.instance.getDataFolder(), "players/" + pl.getUniqueId() + ".yml");
	}

	// A player without a file, as one who played before the plugin came, gets one with the defaults.
	public static void load(Player pl) {
		if (!fileOf(pl).exists()) {
			create(pl);
			save();
		}
		file = fileOf(pl);
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			Main.instance.getLogger().severe("Could not save " + file + ": " + e);
		}
	}

	// hasJoinedGame is a string, as the code compares it; the owned kits are Booleans.
	public static void create(Player pl) {
		file = fileOf(pl);
		config = new YamlConfiguration();
		config.set("hasJoinedGame", "0");
		config.set("kit", "Default");
		config.set("speedsterOwned", false);
		config.set("blockyOwned", false);
		config.set("jumperOwned", false);
		config.set("ninjaOwned", false);
		config.set("sniperOwned", false);
	}
}
