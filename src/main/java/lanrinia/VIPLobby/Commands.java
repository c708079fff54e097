/*
 * Handles two commands: "vl" for admin actions (help, create, delete, set, list, reload) and
 * "viplobby" for opening the lobby window or teleporting to one named lobby. Each branch checks
 * its own permission or the wildcards "viplobby.*" and "viplobby.admin" before calling Methods,
 * and answers with messages from Config, most of them prefixed. The Main instance is kept in a
 * static field set by the constructor and is used on reload to restart the plugin. A missing
 * second argument shows up as ArrayIndexOutOfBoundsException and is answered with the matching
 * help line.
 */
package lanrinia.VIPLobby;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Commands implements CommandExecutor, Listener {
	/**
	 * Static, so every Commands instance shares it and the last constructor call decides its
	 * value.
	 */
	static Main plugin;
	public Commands(Main main) {
		Commands.plugin = main;
	}
	public boolean onCommand(CommandSender p, Command cmd,
			String label, String[] args) {
		// Any sender, the console included, gets the checks and answers. The actions that need a
		// player's position or window answer NoPermissions to any other sender.
			if(cmd.getName().equalsIgnoreCase("vl")) {
				if(args.length == 0) {
					if (!p.hasPermission("viplobby.helppage") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
						p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
	                  } else {
				      	// The header's "%prefix" is replaced by the prefix with all spaces
				      	// removed, which drops the trailing space getPrefix adds and any spaces
				      	// inside the configured prefix.
				      	p.sendMessage(Config.colorMessage("HelpPage.Header").replaceAll("%prefix", Config.getPrefix().replaceAll(" ", "")));
						p.sendMessage(Config.colorMessage("HelpPage.Create"));
						p.sendMessage(Config.colorMessage("HelpPage.Delete"));
						p.sendMessage(Config.colorMessage("HelpPage.Set"));
						p.sendMessage(Config.colorMessage("HelpPage.List"));
						p.sendMessage(Config.colorMessage("HelpPage.Reload"));	
	                  }
				} else if (args[0].equalsIgnoreCase("create")) {
					try {
			              // Because && binds tighter than ||, this rejects any sender that is not
			              // a player, and any player lacking all three permissions.
			              if (!(p instanceof Player) || !p.hasPermission("viplobby.create") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
			      			p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
			                } else {
			        		// With only "create" given, args[1] throws, and the catch below sends
			        		// the create usage line.
			        		Methods.createLobby((Player) p, args[1]);
			                }
                        } catch (ArrayIndexOutOfBoundsException e) { p.sendMessage(Config.getPrefix() + Config.colorMessage("HelpPage.Create")); }
				} else if (args[0].equalsIgnoreCase("delete")) {
					try {
                        if (!p.hasPermission("viplobby.delete") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
                			p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
                          } else {
              		// Unlike create and set, delete has no Player check, so the console can delete
              		// lobbies.
              		Methods.deleteLobby(p, args[1]);
              }
                    } catch (ArrayIndexOutOfBoundsException e) { p.sendMessage(Config.getPrefix() + Config.colorMessage("HelpPage.Delete")); }
				} else if (args[0].equalsIgnoreCase("set")) {
					try {
                        if (!(p instanceof Player) || !p.hasPermission("viplobby.set") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
                			p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
                          } else {
              		Methods.setLobby((Player) p, args[1]);
              }
                    } catch (ArrayIndexOutOfBoundsException e) { p.sendMessage(Config.getPrefix() + Config.colorMessage("HelpPage.Set")); }
				} else if (args[0].equalsIgnoreCase("list")) {
					try {
                        if (!p.hasPermission("viplobby.list") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
                			p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
                          } else {
              		Methods.listLobbys(p);
              }
                    } catch (ArrayIndexOutOfBoundsException e) { p.sendMessage(Config.getPrefix() + Config.colorMessage("HelpPage.List")); }
				} else if (args[0].equalsIgnoreCase("reload")) {
					
					if (!p.hasPermission("viplobby.reload") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
							p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
							} else {
						p.sendMessage(Config.getPrefix() + Config.colorMessage("Reloading"));
                        // The order matters: the lobby file is written and the config reloaded
                        // before the plugin is disabled and re-enabled, so its enable logic runs
                        // again with the fresh values.
                        Config.saveLobbyConfig();
                        Config.reloadConfig();
                    	plugin.getServer().getPluginManager().disablePlugin(plugin);
                    	plugin.getServer().getPluginManager().enablePlugin(plugin);
                        p.sendMessage(Config.getPrefix() + Config.colorMessage("Reloaded"));
					}
					} else {
						// Any first argument matching none of the subcommands ends up here.
						p.sendMessage(Config.getPrefix() + Config.colorMessage("CommandNotFound"));
					}			
			// Returning true stops Bukkit from also printing the command's usage text.
			return true;
			} else if (cmd.getName().equalsIgnoreCase("viplobby")){
				if (args.length == 0) {
					if (!(p instanceof Player) || !p.hasPermission("viplobby.opengui") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
					p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
                } else {
				Methods.openGUI((Player) p);
                }
				}
				// True only when exactly one argument is given. For "/viplobby gold", a player
				// passes with "viplobby.lobby.gold", "viplobby.alllobbys" or either wildcard.
				if (!(args.length <= 0) && !(args.length >= 2)) {
					try {
                    if (!(p instanceof Player) || !p.hasPermission("viplobby.lobby." + args[0]) && !p.hasPermission("viplobby.alllobbys") && !p.hasPermission("viplobby.*") && !p.hasPermission("viplobby.admin")) {
					p.sendMessage(Config.getPrefix() + Config.colorMessage("NoPermissions"));
                } else {
				Methods.tpToLobby((Player) p, args[0]);
                }
                } catch (ArrayIndexOutOfBoundsException e) { p.sendMessage(Config.getPrefix() + Config.colorMessage("CommandVIPLobbyFail")); }
				} if (args.length >= 2) {
                	// Two or more arguments are never treated as a lobby name and only get the
                	// failure message.
                	p.sendMessage(Config.getPrefix() + Config.colorMessage("CommandVIPLobbyFail"));
				}
				return true;
			}
			// Reached only for command names other than the two handled here.
			return false;
	}
}
