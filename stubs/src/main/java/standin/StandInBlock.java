// Stand-in server (not the real one): a block; a sign block holds its lines.
package standin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

public class StandInBlock implements Block {
	private Material type = Material.AIR;
	private Sign sign;

	public Material getType() {
		return type;
	}

	void setType(Material type) {
		this.type = type;
		sign = type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign() : null;
	}

	public BlockState getState() {
		// Non-signs give null; Bukkit never does.
		return sign;
	}

	public boolean breakNaturally() {
		boolean broken = type != Material.AIR;
		setType(Material.AIR);
		return broken;
	}
}
