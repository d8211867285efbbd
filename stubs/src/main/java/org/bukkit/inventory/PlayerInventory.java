/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.inventory;

import org.bukkit.Material;

/** The 36 storage slots, slot 0 the held one, and the off hand. */
public class PlayerInventory extends Inventory {
	private ItemStack offHand;

	public PlayerInventory() {
		super(36, "Player");
	}

	public ItemStack getItemInMainHand() {
		return items[0] == null ? new ItemStack(Material.AIR) : items[0];
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(0, item);
	}

	public ItemStack getItemInOffHand() {
		return offHand == null ? new ItemStack(Material.AIR) : offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	@Override
	public void clear() {
		super.clear();
		offHand = null;
	}
}
