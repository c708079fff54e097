// Stand-in for the TitleAPI plugin (not the real one): shows the title and subtitle to the player on the stand-in server's console.
package com.connorlinfoot.titleapi;

import org.bukkit.entity.Player;

import standin.StandInPlayer;

public class TitleAPI {
	public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		((StandInPlayer) player).perceive("title: " + title + " | subtitle: " + subtitle);
	}
}
