// Stand-in for the Bukkit API (not the real server): an entity with an inventory and an open window.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity extends LivingEntity {
	String getName();

	Inventory getInventory();

	void openInventory(Inventory inventory);

	void closeInventory();
}
