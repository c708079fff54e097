// Stand-in for the BarAPI plugin (not the real one): shows the boss bar text to the player on the stand-in server's console.
package me.confuser.barapi;

import org.bukkit.entity.Player;

import standin.StandInPlayer;

public class BarAPI {
	public static void setMessage(Player player, String message, int seconds) {
		((StandInPlayer) player).perceive("boss bar: " + message);
	}
}
