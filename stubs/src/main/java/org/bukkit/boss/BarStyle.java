/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.boss;

public enum BarStyle {
	SOLID, SEGMENTED_6, SEGMENTED_10, SEGMENTED_12, SEGMENTED_20
}
