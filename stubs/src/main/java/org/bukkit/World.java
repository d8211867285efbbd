/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(x, y, z));
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}
}
