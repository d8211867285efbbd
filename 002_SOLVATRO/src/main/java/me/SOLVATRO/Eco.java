/*
 * Looks up Vault's economy, chat and permission providers in the server's services manager and
 * keeps them in static fields for the rest of the plugin. Only setupEconomy first checks that the
 * Vault plugin is loaded. It leaves econ as it was when that plugin or the registration is
 * missing, while the other two set their field to null.
 */
package me.SOLVATRO;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * The providers that Vault registers in the server's services. Each setup returns whether its
 * provider was found.
 */
public class Eco {

	static Economy econ = null;
	static Chat chat = null;
	static Permission perms = null;

	static boolean setupEconomy() {
		if (Main.instance.getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = Main.instance.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	static boolean setupChat() {
		RegisteredServiceProvider<Chat> rsp = Main.instance.getServer().getServicesManager().getRegistration(Chat.class);
		chat = rsp == null ? null : rsp.getProvider();
		return chat != null;
	}

	static boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = Main.instance.getServer().getServicesManager().getRegistration(Permission.class);
		perms = rsp == null ? null : rsp.getProvider();
		return perms != null;
	}
}
