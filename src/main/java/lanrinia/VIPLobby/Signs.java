/*
 * Turns signs into lobby teleporters. When a player with sign permission writes viplobby on the
 * first line and an existing lobby name on the second, signUpdater rewrites the sign with the
 * configured prefix, the colored name and two configured lines. onInteract later recognises such a
 * sign by that prefix on its first line. It strips color from the name and calls Methods.tpToLobby
 * if the player holds a matching permission.
 */
package lanrinia.VIPLobby;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Signs implements Listener{
	static Main plugin;
	public Signs(Main main) {
		plugin = main;
	}
	
	/**
	 * Method to create signs
	 */
	@EventHandler
	public void signUpdater(SignChangeEvent e) {
    	Player p = e.getPlayer();
    	String[] l = e.getLines();
    	// Exact and case-sensitive: only a lowercase viplobby on the first line starts sign setup;
    	// any other sign is left as typed.
    	if (l[0].equals("viplobby")) {
    		String lobbyname = l[1];
    		if(p.hasPermission("viplobby.signs") || p.hasPermission("viplobby.*") || p.hasPermission("viplobby.admin")) {
    			// The lobby must exist as a key under VIPLobby.Lobbys; otherwise the sign block is
    			// broken and drops as an item, and the player is told.
    			if(Config.getLobbyConfig().contains("VIPLobby.Lobbys." + lobbyname)) {
	    				// onInteract later matches this first line against Config.getPrefix(), so
	    				// both places must use the same prefix.
	    				e.setLine(0, Config.getPrefix());
	    				e.setLine(1, Config.colorTranslate("VIPLobby.Signs.LobbyNameColor") + lobbyname);
	    				e.setLine(2, Config.colorTranslate("VIPLobby.Signs.Line3"));
	    				e.setLine(3, Config.colorTranslate("VIPLobby.Signs.Line4"));
    				
    			} else {
    				e.getBlock().breakNaturally();
    				p.sendMessage(Config.getPrefix() + Config.colorMessage("LobbyDontExists"));
    			}

    		} else {
    			// Without permission the sign keeps the text as typed; only a message is sent.
    			p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
    		}
    	} 
	}
	
	/**
	 * Method to interact with sign and tp
	 */
	@EventHandler
    public void onInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Block b = e.getClickedBlock();
            
            // Only sign blocks are read, which the cast of the block state to Sign relies on.
            if (b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST ) {
                Sign sign = (Sign) b.getState();
                String[] lines = sign.getLines();
                
                if (lines[0].equalsIgnoreCase(Config.getPrefix())) {
                	String lobbyname = lines[1];
                	// Color codes are removed so the name can be used for teleporting and in the
                	// per-lobby permission node; for example, lobby vip needs viplobby.lobby.vip
                	// unless a wider permission is held.
                	lobbyname = ChatColor.stripColor(lobbyname);
                	if(p.hasPermission("viplobby.lobby." + lobbyname) || p.hasPermission("viplobby.*") || p.hasPermission("viplobby.admin") || p.hasPermission("viplobby.alllobbys")) {
                		Methods.tpToLobby(p, lobbyname);
                	} else {
            			p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
            		}
                }
            }
        }

    }
}
