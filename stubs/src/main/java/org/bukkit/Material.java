/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, BEDROCK, LAVA, IRON_BLOCK, MAGMA, SMOOTH_BRICK, STAINED_GLASS, STAINED_GLASS_PANE, WOOL,
	SIGN, SIGN_POST, WALL_SIGN, FEATHER, RABBIT_FOOT, STICK, BOW(1), ARROW, BARRIER, REDSTONE, PAPER, BOOK, BOOK_AND_QUILL;

	private final int maxStack;

	Material() {
		this(64);
	}

	Material(int maxStack) {
		this.maxStack = maxStack;
	}

	public int getMaxStackSize() {
		return maxStack;
	}
}
