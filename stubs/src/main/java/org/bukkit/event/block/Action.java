/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
