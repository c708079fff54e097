// Stand-in for the Bukkit API (not the real server): numbered slots of items under a title.
package org.bukkit.inventory;

/**
 * A class; Bukkit's Inventory is an interface.
 */
public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.name = name;
		items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** True when a slot holds an item equal to this one, its amount included. */
	public boolean contains(ItemStack item) {
		for (ItemStack stack : items) {
			if (item != null && item.equals(stack)) {
				return true;
			}
		}
		return false;
	}
}
