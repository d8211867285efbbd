/*
 * Handles the TFIL (or TheFloorIsLava) command for players and ignores every other command name
 * routed here. It turns away non-players, then dispatches on the argument count and the first
 * argument, case-insensitively. Each subcommand is gated by Main.instance's use, admin or debug
 * permission and hands its work to Main.instance, Logic, PlayerConfig, Inventorys or
 * GenerateFloor. SetMax and Setspawn write their values into the plugin config. Every path returns
 * true, so Bukkit never prints a usage line of its own.
 */
package me.SOLVATRO;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/**
	 * Read once when the executor is built, so Main.instance must already exist by then; a later
	 * reassignment of Main.instance.Prefix is not seen here.
	 */
	String Prefix = Main.instance.Prefix;
	/**
	 * Shared by every instance of this class; joinGame and leaveGame count the joined players here.
	 */
	static int count;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Only a player can play; the console or a command block is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		final Player pl = (Player)sender;

		// The Floor Is Lava //

		if(cmd.getName().equalsIgnoreCase("TFIL") || cmd.getName().equalsIgnoreCase("TheFloorIsLava")) {
			// Only one or two arguments go on; a bare /TFIL or three words get the help hint from
			// the config.
			if (args.length > 2 || args.length == 0) {
				pl.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Please-Use-Help")));
				return true;
			}

			else if (args.length == 2) {
				// With two arguments, SetMax is the only valid form, e.g. /tfil setmax 30.
				if (args[0].equalsIgnoreCase("SetMax")) {
					if (pl.hasPermission(Main.instance.adminPerms)) {
						int number;
						// Text that is not a whole number, such as "ten", becomes 0 and so gets
						// the same usage message as 0 or a negative value.
						try {
							number = Integer.parseInt(args[1]);
						} catch (NumberFormatException ex) {
							number = 0;
						}
						// The arena needs at least one block to place: anything else gets the usage.
						if (number < 1) {
							pl.sendMessage(Prefix + ChatColor.RED + "Usage: /TFIL SetMax <whole number of at least 1>");
							return true;
						}
						// Saving writes the value to disk, and reloading re-reads the file so that
						// later getConfig calls return the saved values.
						Main.instance.getConfig().set("Amount-Of-Blocks-Generated", number);
						Main.instance.saveConfig();
						Main.instance.reloadConfig();
						pl.sendMessage(Main.instance.Prefix + ChatColor.GREEN + "Set the maximum blocks to " + number);
						return true;
					} else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
						return true;
					}
				} if (!args[0].equalsIgnoreCase("SetMax")){
				// Any other two-word form, such as /tfil join now, is reported as not a command.
				pl.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.This-Is-Not-A-Command")));
				return true;
			}
			}

			else if (args[0].equalsIgnoreCase("Help") || args[0].equalsIgnoreCase("Shop") || args[0].equalsIgnoreCase("Timer") || args[0].equalsIgnoreCase("Toggle") || args[0].equalsIgnoreCase("Join") || args[0].equalsIgnoreCase("Leave") || args[0].equalsIgnoreCase("Debug") || args[0].equalsIgnoreCase("Kit") || args[0].equalsIgnoreCase("Setspawn") || args[0].equalsIgnoreCase("Generate")) {
				// A single argument must be one of the ten listed names, matched ignoring case;
				// anything else falls to the last else below.
				if (args[0].equalsIgnoreCase("Help")) {
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m====================================================="));
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lThe Floor Is Lava!"));
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m====================================================="));
					// A player with none of the three permissions still sees the header and
					// footer, with the no-permission message between blank lines. Each later
					// section shows on its own permission, so an admin without the use permission
					// sees only the admin entries.
					if(pl.hasPermission(Main.instance.usePerms) || pl.hasPermission(Main.instance.adminPerms) || pl.hasPermission(Main.instance.debugPerms)) {}
					else {
						pl.sendMessage("");
						pl.sendMessage(Main.instance.noPermissionsMsg);
						pl.sendMessage("");
					}
					if(pl.hasPermission(Main.instance.usePerms)) {
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL Join"));
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Joins the game"));
						pl.sendMessage("");
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL Leave"));
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Leaves The Game"));
						pl.sendMessage("");
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL Kit"));
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Lets you select a kit"));
						pl.sendMessage("");
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL Shop"));
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Lets you buy kits"));
						pl.sendMessage("");
					}
					if(pl.hasPermission(Main.instance.debugPerms)) {
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL Debug"));
						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Debugs your file"));
						pl.sendMessage("");
					}
					if(pl.hasPermission(Main.instance.adminPerms)) {
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL SetSpawn"));
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Sets The Spawn"));
					pl.sendMessage("");
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL Toggle"));
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Stops and starts the game"));
					pl.sendMessage("");
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e/TFIL Generate"));
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Generates the arena at the specified spawn-point"));

					}
					pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m====================================================="));
					}

				else if (args[0].equalsIgnoreCase("Join")) {
					
						if (pl.hasPermission(Main.instance.usePerms)) {
							// The player joins Main.instance.bar before Logic.joinGame runs, and
							// the call passes the value count holds at that moment.
							Main.instance.bar.addPlayer(pl);
							Logic.joinGame(pl, count);

					} else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
					}				
				}
				else if (args[0].equalsIgnoreCase("Leave")) {
					if (pl.hasPermission(Main.instance.usePerms)) {
						// Removal from the bar and the reset to survival happen here on every
						// permitted Leave, before Logic.leaveGame is called, whether or not the
						// player had joined.
						Main.instance.bar.removePlayer(pl);
						pl.setGameMode(GameMode.SURVIVAL);
					
						Logic.leaveGame(pl, count);

					}


					else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
					}
				}
				else if (args[0].equalsIgnoreCase("Debug")) {
					if (pl.hasPermission(Main.instance.debugPerms)) {
						pl.sendMessage(ChatColor.GREEN + "Debugged your file!");
						// The player's file is created first, and only then saved.
						PlayerConfig.create(pl);
						PlayerConfig.save();
					}
					else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
					}
				}

				else if (args[0].equalsIgnoreCase("Kit")) {

					if (pl.hasPermission(Main.instance.usePerms)) {
						pl.openInventory(Inventorys.makeGUI(pl));
					}
					else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
					}

				}

				else if (args[0].equalsIgnoreCase("Shop")) {
					if (pl.hasPermission(Main.instance.usePerms)) {
						pl.openInventory(Inventorys.makeShop(pl));
					}
					else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
					}
				}

				else if (args[0].equalsIgnoreCase("Setspawn")) {

					if (pl.hasPermission(Main.instance.adminPerms)) {


						// Coordinates are block positions, so standing at Y 64.7 stores 64.
						String posWorld = pl.getWorld().getName();
						int posX = pl.getLocation().getBlockX();
						int posY = pl.getLocation().getBlockY();
						int posZ = pl.getLocation().getBlockZ();

						pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eThe spawn point was set to &8" + posX + "&e, &8" + posY + "&e, &8" + posZ + " &ein the world &8" + posWorld + "&e."));
						// Unlike SetMax, the config is saved here but not reloaded afterwards.
						Main.instance.getConfig().set("Spawn-World", posWorld);
						Main.instance.getConfig().set("Spawn-X", posX);
						Main.instance.getConfig().set("Spawn-Y", posY);
						Main.instance.getConfig().set("Spawn-Z", posZ);
						Main.instance.saveConfig();
						return true;

					}
					else {
						pl.sendMessage(Main.instance.noPermissionsMsg);

					}
				}

				else if (args[0].equalsIgnoreCase("Toggle")) {
					if (pl.hasPermission(Main.instance.adminPerms)) {
						// Whether the game starts or stops is left to Main.instance.toggleStatus;
						// this branch only passes the player along.
						Main.instance.toggleStatus(pl);
					}
					else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
					}
				}
				else if (args[0].equalsIgnoreCase("Generate")) {
					if (pl.hasPermission(Main.instance.adminPerms)) {
						// The success message is sent only after GenFloor returns.
						GenerateFloor.GenFloor();
						pl.sendMessage(ChatColor.GREEN + "Arena Generated!");
					}
					else {
						pl.sendMessage(Main.instance.noPermissionsMsg);
					}
				}
			} else {
				// Reached by a single unknown word, e.g. /tfil foo.
				pl.sendMessage(Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.This-Is-Not-A-Command")));
				return true;
			}

		}

		// Returning true even for unrelated command names keeps Bukkit from echoing the usage text
		// from plugin.yml.
		return true;


	}

}
