/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block) {
		super(block);
		lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	public boolean update(boolean force) {
		boolean done = super.update(force);
		if (done) {
			block.lines = lines.clone();
		}
		return done;
	}
}
