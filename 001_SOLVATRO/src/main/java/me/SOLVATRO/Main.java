/*
 * Starts the plugin. It sets the shared instance, writes the default config to disk, registers one
 * Events listener and gives every command declared in plugin.yml the same Commands executor. Only
 * after that does it note whether PlaceholderAPI is loaded and call Events.broadcast.
 */
package me.SOLVATRO;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	static Main instance;
	boolean chatMuted = false;
	static boolean usePlaceholderAPI = false;

	@Override
	public void onEnable() {
		// Set first: ConfigVariables and the Commands fields read the config through it.
		instance = this;
		getConfig().options().copyDefaults(true);
		saveConfig();

		getServer().getPluginManager().registerEvents(new Events(), this);
		Commands commands = new Commands();
		for (String name : getDescription().getCommands().keySet()) {
			getCommand(name).setExecutor(commands);
		}
		usePlaceholderAPI = getServer().getPluginManager().getPlugin("PlaceholderAPI") != null;
		Events.broadcast();
	}
}
