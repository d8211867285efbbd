/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	protected final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public void clear() {
		java.util.Arrays.fill(items, null);
	}

	public boolean contains(Material material) {
		for (ItemStack item : items) {
			if (item != null && item.getType() == material) {
				return true;
			}
		}
		return false;
	}

	/** True when a slot holds a stack equal to this one, amount included. */
	public boolean contains(ItemStack item) {
		for (ItemStack slot : items) {
			if (item != null && item.equals(slot)) {
				return true;
			}
		}
		return false;
	}

	public void remove(Material material) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null && items[i].getType() == material) {
				items[i] = null;
			}
		}
	}

	/** Takes away as many similar items as each stack's amount; what could not be found is returned by argument index. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < stacks.length; n++) {
			int amount = stacks[n].getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (stacks[n].isSimilar(items[i])) {
					int take = Math.min(amount, items[i].getAmount());
					amount -= take;
					items[i].setAmount(items[i].getAmount() - take);
					if (items[i].getAmount() == 0) {
						items[i] = null;
					}
				}
			}
			putLeft(left, n, stacks[n], amount);
		}
		return left;
	}

	/** Fills similar stacks up to their maximum size first, then empty slots; what did not fit is returned by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < stacks.length; n++) {
			int amount = stacks[n].getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < items.length && amount > 0; i++) {
					if (pass == 0 ? stacks[n].isSimilar(items[i]) : items[i] == null) {
						if (items[i] == null) {
							items[i] = stacks[n].clone();
							items[i].setAmount(0);
						}
						int put = Math.min(amount, stacks[n].getMaxStackSize() - items[i].getAmount());
						items[i].setAmount(items[i].getAmount() + put);
						amount -= put;
					}
				}
			}
			putLeft(left, n, stacks[n], amount);
		}
		return left;
	}

	/** Notes under its argument index the part of a stack that could not be moved. */
	private static void putLeft(HashMap<Integer, ItemStack> left, int n, ItemStack stack, int amount) {
		if (amount > 0) {
			ItemStack rest = stack.clone();
			rest.setAmount(amount);
			left.put(n, rest);
		}
	}
}
