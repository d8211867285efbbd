/*
 * Moves a player into or out of the shared round. It keeps each player's stored hasJoinedGame flag
 * ("0" or "1") in step with the global counters Commands.count and Main.instance.PlayersAlive.
 * Joining sends the player to the configured spawn and shows the kit menu, or sets spectator mode
 * if the round is running. Leaving undoes the counters and sends the player to their world's
 * spawn.
 */
package me.SOLVATRO;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Logic {
	
	public static void joinGame(Player pl, int count){
		
		PlayerConfig.load(pl);
		
		// The flag must exist and be the string "0"; any other stored value falls through to the
		// already-joined message.
		if(PlayerConfig.config.get("hasJoinedGame").equals("0")){
			// The cap checks the caller's count, which is then replaced by the incremented shared
			// counter. With 7 the check passes, Commands.count goes from 7 to 8 and the message
			// reads 8/8.
			if(count < 8){

		count = ++Commands.count;
		// Only a join that takes counts the player alive, and only a leave that takes counts them out.
		Main.instance.PlayersAlive++;
		pl.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Join-Game")));
		pl.sendMessage(ChatColor.GRAY + "Currently " + count + "/8 Players have joined!");
		PlayerConfig.config.set("hasJoinedGame", "1");
		PlayerConfig.save();
		// reloadConfig rereads the plugin config from disk, so the spawn values below reflect
		// edits made since startup.
		Main.instance.reloadConfig();
		String world = Main.instance.getConfig().getString("Spawn-World");
		World spawnWorld = Main.instance.getServer().getWorld(world);
		int X = Main.instance.getConfig().getInt("Spawn-X");
		int Y = Main.instance.getConfig().getInt("Spawn-Y");
		int Z = Main.instance.getConfig().getInt("Spawn-Z");
		pl.teleport(new Location(spawnWorld, X, Y, Z));
				if(Main.instance.gameStarted == true){
					pl.setGameMode(GameMode.SPECTATOR);
					pl.sendTitle(ChatColor.RED + "The round has started!", "You may play next round");
					}else{
						pl.openInventory(Inventorys.makeGUI(pl));
						pl.setGameMode(GameMode.ADVENTURE);
					}
			}else{
				// Also sent when the game is full, so a full game reads as already joined.
				pl.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Already-Joined-Game")));
			}		
		}else{
			pl.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Already-Joined-Game")));
		}
	}
	
	public static void leaveGame(Player pl, int count){
		
		PlayerConfig.load(pl);
		
		if(PlayerConfig.config.get("hasJoinedGame").equals("1")){
			Commands.count--;
			Main.instance.PlayersAlive--;
			Main.instance.bar.removePlayer(pl);
			PlayerConfig.load(pl);
			pl.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Left-Game")));
			PlayerConfig.config.set("hasJoinedGame", "0");
			PlayerConfig.save();
			// Uses the spawn of the world the player stands in, not the configured spawn world.
			pl.teleport(pl.getWorld().getSpawnLocation());
		}else{
			pl.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Not-In-A-Game")));
		}
	}

}
