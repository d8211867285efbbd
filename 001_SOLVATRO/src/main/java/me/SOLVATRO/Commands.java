/*
 * Handles the commands this plugin routes here through one onCommand that branches on the command
 * name, ignoring case. The branches clear chat through a menu, mute all chat, toggle command
 * spying and grammar, set a chat color or style, open menus and reload the config. Only players
 * are served: any other sender gets no reply, and every path returns true. Permission names come
 * partly from ConfigVariables copies held in fields and partly from live getConfig lookups.
 * Per-player choices are stored as numeric strings through PlayerConfig, whose single static
 * config must be loaded for the right player before each set and save.
 */
package me.SOLVATRO;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{

	/**
	 * These fields copy ConfigVariables values when the executor is created, so the reload command
	 * leaves them unchanged, unlike the getConfig lookups further down.
	 */
	String ColorPerm = ConfigVariables.ColorPerm;
	String ClearPerm = ConfigVariables.ClearPerm;
	String InventoryGUIPerm = ConfigVariables.InventoryGUIPerm;
	String ErrorMsg = ConfigVariables.ErrorMsg;

	/**
	 * Sends a fixed help block framed by strikethrough lines, with '&' codes turned into color
	 * codes; no permission is checked here, so both Help paths show it to any player who reaches
	 * them.
	 */
	public void helpMsg(Player pl){
		pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m====================================================")); 
		pl.sendMessage("");
		pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l/ChatColor (Code) || Select A ChatColor")); 
		pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f&l/CC || Open The ChatColor GUI"));
		pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l/ChatClear || Clears The Chat"));
		pl.sendMessage("");
		pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m===================================================="));
	}

	/**
	 * A non-player sender skips every branch; returning true on all paths keeps Bukkit from
	 * printing the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player){
			Player pl = (Player)sender;
			// ChatClear clears nothing itself: a player holding ClearPerm gets the menu built by
			// Inventorys.makeClearGUI, and anyone else gets ErrorMsg.
			if(cmd.getName().equalsIgnoreCase("ChatClear")){
				if(!pl.hasPermission(ClearPerm)){
					pl.sendMessage(ErrorMsg);
				}else if(pl.hasPermission(ClearPerm)){
					pl.openInventory(Inventorys.makeClearGUI(pl)); 
				}
			}else if (cmd.getName().equalsIgnoreCase("GlobalMute")){
				// GlobalMute flips the shared Main.instance.chatMuted flag and broadcasts the
				// matching configured message to everyone; the permission name is read from the
				// live config on each use.
				if (pl.hasPermission(Main.instance.getConfig().getString("Permissions.muteChat"))){
					if (Main.instance.chatMuted) {
						Main.instance.chatMuted = false;
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&' , Main.instance.getConfig().getString("Messages.Mute-Off")));
					} else {					
						Main.instance.chatMuted = true;
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&' , Main.instance.getConfig().getString("Messages.Mute-On")));
					}
				} else {
					pl.sendMessage(ErrorMsg);
				}
			}else if (cmd.getName().equalsIgnoreCase("CSpy") || cmd.getName().equalsIgnoreCase("Commandspy") || cmd.getName().equalsIgnoreCase("CS")){
				if (pl.hasPermission(Main.instance.getConfig().getString("Permissions.seeCommands"))){
					// The feature switch is checked only after the permission, so a player without
					// the permission sees ErrorMsg even when CommandSpy is turned off.
					if (Main.instance.getConfig().getBoolean("CommandSpy.Use")== true){
						PlayerConfig.load(pl);
						// The stored flag is a string: exactly "0" turns spying on and stores "1",
						// and any other value turns it off and stores "0".
						if (PlayerConfig.get().getString("commandspy.use").equals("0")){
							pl.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("CommandSpy.Color")) + "You have enabled CommandSpy");
									PlayerConfig.config.set("commandspy.use","1");
									PlayerConfig.save();
						} else {
							pl.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("CommandSpy.Color")) + "You have disabled CommandSpy");
									PlayerConfig.config.set("commandspy.use","0");
									PlayerConfig.save();
						}
					} else {
						pl.sendMessage(ChatColor.RED + "CommandSpy is disabled!");
					}
				} else {
					pl.sendMessage(ErrorMsg);
				}
			}else if(cmd.getName().equalsIgnoreCase("ChatAmplifier")){
				// With two arguments, the first names an online player and the second a style
				// letter. With no arguments, the sender's own menu opens. Any other count gets
				// ErrorMsg.
				if(args.length==2){
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null){
						pl.sendMessage(ChatColor.RED + "That player is not online!");
						return true;
					}
					// Another player's style may be set only with its own permission.
					if(target != pl && !pl.hasPermission(Main.instance.getConfig().getString("Permissions.setOthersAmplifier"))){
						pl.sendMessage(ErrorMsg);
						return true;
					}
					// Loads the target's file into the shared PlayerConfig slot, so the sets below
					// write to that player and not to the sender.
					PlayerConfig.load(target);

					// When the two name references compare equal, the sender gets the amplifier
					// menu and the letter argument is ignored.
					if(pl.getName()==target.getName()){
						pl.openInventory(Inventorys.makeAmplifierGUI(pl));
					} else if (args[1].equalsIgnoreCase("L")){
						PlayerConfig.config.set("stats.amplifier", "3");
						PlayerConfig.save();
					} else if (args[1].equalsIgnoreCase("O")){
						PlayerConfig.config.set("stats.amplifier", "2");
						PlayerConfig.save();		   
					} else if (args[1].equalsIgnoreCase("K")){
						PlayerConfig.config.set("stats.amplifier", "4");
						PlayerConfig.save();
					} else if (args[1].equalsIgnoreCase("R")){
						PlayerConfig.config.set("stats.amplifier", "1");
						PlayerConfig.save();
					} else if (args[1].equalsIgnoreCase("N")){
						PlayerConfig.config.set("stats.amplifier", "5");
						PlayerConfig.save();
					} else if (args[1].equalsIgnoreCase("M")){
						PlayerConfig.config.set("stats.amplifier", "6");
						PlayerConfig.save();
					} else {
						pl.sendMessage(ErrorMsg);
					} 
				}else {
					if(args.length!=0){
						pl.sendMessage(ErrorMsg);
					}else {
						// The no-argument path requires ChatAmplifierPermission, which the
						// two-argument path does not check.
						if(pl.hasPermission(ConfigVariables.ChatAmplifierPermission)){
							pl.openInventory(Inventorys.makeAmplifierGUI(pl));
						}else {
							pl.sendMessage(ErrorMsg);
						} 
					}
				}
			}else if(cmd.getName().equalsIgnoreCase("CC") || cmd.getName().equalsIgnoreCase("Chat")){ 
				// Any first argument other than Help behaves like no argument and opens the main
				// menu for holders of InventoryGUIPerm; Help needs no permission.
				if(args.length==0){
					if (pl.hasPermission(InventoryGUIPerm)){
						pl.openInventory(Inventorys.makeMainGUI(pl));
					} else {
						pl.sendMessage(ErrorMsg);
					}
				}else if (args.length >0){
					if (args[0].equalsIgnoreCase("Help")){
						helpMsg(pl);
					} else if(pl.hasPermission(InventoryGUIPerm)){
						pl.openInventory(Inventorys.makeMainGUI(pl));
					} else {
						pl.sendMessage(ErrorMsg);
					}
				}
			}else if(cmd.getName().equalsIgnoreCase("Grammar")){
				if(pl.hasPermission(Main.instance.getConfig().getString("Permissions.toggleGrammar"))){
					PlayerConfig.load(pl);
					// Exactly "1" switches grammar off and stores "0"; any other stored value
					// switches it on and stores "1".
					if(PlayerConfig.get().getString("grammar.use").equals("1")){
						PlayerConfig.load(pl);
						PlayerConfig.config.set("grammar.use", "0");
						PlayerConfig.save();
						pl.sendMessage(ChatColor.GREEN + "You have disabled Grammar!");
					} else {
						PlayerConfig.load(pl);
						PlayerConfig.config.set("grammar.use", "1");
						PlayerConfig.save();   
						pl.sendMessage(ChatColor.GREEN + "You have enabled Grammar!");
					}
				}else {
					pl.sendMessage(ErrorMsg);
				}
			}else if (cmd.getName().equalsIgnoreCase("ReloadColorConfig")){
				if (pl.hasPermission(Main.instance.getConfig().getString("Permissions.reload"))){
					// Later getConfig lookups see the reloaded values, but the ConfigVariables
					// fields and the copies in this class keep what they read when first loaded.
					Main.instance.reloadConfig();
					pl.sendMessage(ChatColor.GREEN + "ChatColor has been reloaded");
				} else {					
					pl.sendMessage(ErrorMsg);
				}
			}else if (cmd.getName().equalsIgnoreCase("DebugMyColorFile")){
				// No permission is checked. The message is sent before PlayerConfig.create runs
				// for the sender and the result is saved.
				pl.sendMessage(ChatColor.translateAlternateColorCodes('&' , "&cDebugged your file!"));
				PlayerConfig.create(pl);
				PlayerConfig.save();
			}else if (cmd.getName().equalsIgnoreCase("ChatColor")){
				if (!pl.hasPermission(ColorPerm)){
					pl.sendMessage(ErrorMsg);
				} else {
					// Exactly one argument is accepted; none or several get the usage line.
					if(args.length < 1 || args.length > 1){
						pl.sendMessage(ChatColor.RED + "Correct Usage" + ChatColor.DARK_GRAY + " : " + ChatColor.GRAY.toString() + ChatColor.ITALIC + "/ChatColor (Color Code)");
					} else {
						// The sender's file is loaded once before the chain, so each color branch
						// only sets and saves the sender's own file.
						PlayerConfig.load(pl);
						// Codes match case-sensitively with equals, so "&F" falls through to the
						// usage line. Each code needs its own configured permission and stores a
						// number from 1 to 16 in stats.chatColor, in the order f, e, d, c, b, a,
						// 0, 9, 8 down to 1. For example, "&c" stores "4" and "&1" stores "16".
						if(args[0].equals("&f")){
							if(pl.hasPermission(ConfigVariables.InventoryGUIf)){
								pl.sendMessage(ChatColor.WHITE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To White!");
								PlayerConfig.config.set("stats.chatColor", "1");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if (args[0].equalsIgnoreCase("Help")){
							helpMsg(pl);
						}else if(args[0].equals("&e")){
							if(pl.hasPermission(ConfigVariables.InventoryGUIe)){
								pl.sendMessage(ChatColor.YELLOW.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Yellow!");
								PlayerConfig.config.set("stats.chatColor", "2");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&d")){
							if(pl.hasPermission(ConfigVariables.InventoryGUId)){
								pl.sendMessage(ChatColor.LIGHT_PURPLE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Pink!");
								PlayerConfig.config.set("stats.chatColor", "3");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&c")){
							if(pl.hasPermission(ConfigVariables.InventoryGUIc)){
								pl.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Red!");
								PlayerConfig.config.set("stats.chatColor", "4");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&b")){
							if(pl.hasPermission(ConfigVariables.InventoryGUIb)){
								pl.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Blue!");
								PlayerConfig.config.set("stats.chatColor", "5");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&a")){
							if(pl.hasPermission(ConfigVariables.InventoryGUIa)){
								pl.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Green!");
								PlayerConfig.config.set("stats.chatColor", "6");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&0")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI0)){
								pl.sendMessage(ChatColor.BLACK.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Black!");
								PlayerConfig.config.set("stats.chatColor", "7");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&9")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI9)){
								pl.sendMessage(ChatColor.BLUE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Blue!");
								PlayerConfig.config.set("stats.chatColor", "8");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&8")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI8)){
								pl.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Gray!");
								PlayerConfig.config.set("stats.chatColor", "9");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&7")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI7)){
								pl.sendMessage(ChatColor.GRAY.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Gray!");
								PlayerConfig.config.set("stats.chatColor", "10");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&6")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI6)){
								pl.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Gold!");
								PlayerConfig.config.set("stats.chatColor", "11");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&5")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI5)){
								pl.sendMessage(ChatColor.DARK_PURPLE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Purple!");
								PlayerConfig.config.set("stats.chatColor", "12");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&4")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI4)){
								pl.sendMessage(ChatColor.DARK_RED.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Red!");
								PlayerConfig.config.set("stats.chatColor", "13");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&3")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI3)){
								pl.sendMessage(ChatColor.DARK_AQUA.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Aqua!");
								PlayerConfig.config.set("stats.chatColor", "14");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&2")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI2)){
								pl.sendMessage(ChatColor.DARK_GREEN.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Green!");
								PlayerConfig.config.set("stats.chatColor", "15");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						}else if(args[0].equals("&1")){
							if(pl.hasPermission(ConfigVariables.InventoryGUI1)){
								pl.sendMessage(ChatColor.DARK_BLUE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Blue!");
								PlayerConfig.config.set("stats.chatColor", "16");
								PlayerConfig.save();
							} else {
								pl.sendMessage(ErrorMsg);
							}
						} else {
							pl.sendMessage(ChatColor.RED + "Correct Usage" + ChatColor.DARK_GRAY + " : " + ChatColor.GRAY.toString() + ChatColor.ITALIC + "/ChatColor (Color Code)");
						}
					}
				}

			}
		}

		return true;
	}

}
