// Stand-in for the ActionBarAPI plugin (not the real one): shows the text to the player on the stand-in server's console.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;

import standin.StandInPlayer;

public class ActionBarAPI {
	public static void sendActionBar(Player player, String message, int duration) {
		((StandInPlayer) player).perceive("action bar: " + message);
	}
}
