/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	protected final Block block;
	private final Material type;

	BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	public boolean update(boolean force) {
		if (!force && block.getType() != type) {
			return false;
		}
		block.setType(type);
		return true;
	}
}
