/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final int x, y, z;
	private Material type = Material.AIR;
	String[] lines = {"", "", "", ""};

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return type == Material.SIGN || type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}

	/**
	 * A server's block text also names its chunk and data.
	 */
	@Override
	public String toString() {
		return type + " at " + x + " " + y + " " + z;
	}
}
