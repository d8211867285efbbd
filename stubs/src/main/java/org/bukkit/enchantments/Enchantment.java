/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment KNOCKBACK = new Enchantment();
	public static final Enchantment ARROW_KNOCKBACK = new Enchantment();
	public static final Enchantment DURABILITY = new Enchantment();

	private Enchantment() {
	}
}
