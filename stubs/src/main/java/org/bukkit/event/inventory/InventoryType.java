/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.event.inventory;

public enum InventoryType {
	DROPPER(9);

	private final int size;

	InventoryType(int size) {
		this.size = size;
	}

	public int getDefaultSize() {
		return size;
	}
}
