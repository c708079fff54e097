// Stand-in for the Bukkit API (not the real server): sound names.
package org.bukkit;

public enum Sound {
	ENTITY_GENERIC_EXPLODE, ITEM_ARMOR_EQUIP_DIAMOND
}
