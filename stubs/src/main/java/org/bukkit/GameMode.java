/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
