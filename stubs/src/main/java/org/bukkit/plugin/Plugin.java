/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
	String getName();

	default Logger getLogger() {
		return Logger.getLogger(getName());
	}
}
