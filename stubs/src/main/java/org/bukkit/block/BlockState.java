// Stand-in for the Bukkit API (not the real server): what a block holds beside its type.
package org.bukkit.block;

public interface BlockState {
}
