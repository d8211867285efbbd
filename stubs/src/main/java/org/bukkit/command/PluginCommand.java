/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.command;

import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	public Plugin getPlugin() {
		return owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		try {
			boolean success = executor != null && executor.onCommand(sender, this, commandLabel, args);
			// A command that fails gets its usage, which is "/name" when plugin.yml gives none.
			if (!success) {
				sender.sendMessage("/" + getName());
			}
			return success;
		} catch (RuntimeException e) {
			owner.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + commandLabel + "'", e);
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			return false;
		}
	}
}
