/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();
}
