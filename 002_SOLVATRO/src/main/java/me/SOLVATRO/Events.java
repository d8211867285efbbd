/*
 * Enforces in-game rules and runs the kit shop for a lava-floor minigame through Bukkit event
 * handlers. Each handler first calls PlayerConfig.load for the player involved and then reads or
 * writes the static PlayerConfig.config. Every read and every PlayerConfig.save in a handler
 * therefore refers to whichever player was loaded last. A player counts as in a game when
 * "hasJoinedGame" equals the string "1". Deaths and creative-mode catches lower the shared counter
 * Main.instance.PlayersAlive, and joins and moves attach players to the shared boss bar
 * Main.instance.bar. Sign clicks open the shop and kit menus built by Inventorys, whose clicks are
 * handled here, or call Logic.joinGame and Logic.leaveGame.
 */
package me.SOLVATRO;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Events implements Listener {
	/**
	 * While the player is in a game, every block break is cancelled except stained glass, so
	 * stained glass is the only breakable block in play. Outside a game, breaks are left alone.
	 */
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player pl = e.getPlayer();
		PlayerConfig.load(pl);
		if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
			if(!(e.getBlock().getType().equals(Material.STAINED_GLASS))) {
				e.setCancelled(true);
				pl.sendMessage(ChatColor.RED + "You can not do this while in a game!");
			}
		}
	}
	/**
	 * Handles the death of an in-game player without the usual outcome: no death message, the
	 * configured Lose-Amount is withdrawn, and the player is healed, moved to the configured spawn
	 * and made a spectator.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player pl = e.getEntity();
		PlayerConfig.load(pl);
		
		if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
			// A null death message means no death message is broadcast for this player.
			e.setDeathMessage(null);
			// PlayersAlive is shared by the whole round and drops by one for each in-game death.
			Main.instance.PlayersAlive--;
			// Money.Lose-Amount is read as an int; with a value of 50 the player loses $50 and the
			// next line reports that same figure.
			Eco.econ.withdrawPlayer(pl, Main.instance.getConfig().getInt("Money.Lose-Amount"));
			pl.sendMessage(ChatColor.RED + "You have died and lost $" + Main.instance.getConfig().getInt("Money.Lose-Amount") + "!");
			// The all-dead title is sent only when this death brings the counter to exactly 0, for
			// example from 1 to 0.
			if(Main.instance.PlayersAlive == 0) {
				for(Player player : Bukkit.getOnlinePlayers()) {
					// Loading each online player here replaces the dead player's data in
					// PlayerConfig.config. Nothing after this loop reads that data again.
					PlayerConfig.load(player);
					
					if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
						player.sendTitle(ChatColor.RED + "All Players Are Dead!", ChatColor.WHITE + "Sending you to your next game..");
					}
				}
				
			}
			pl.setHealth(20.0);
			
			// The spawn comes from four config keys, and the coordinates are ints. A spawn of 100,
			// 64, -20 gives a Location at (100.0, 64.0, -20.0), the corner of that block rather
			// than its centre.
			String world = Main.instance.getConfig().getString("Spawn-World");
			World spawnWorld = Main.instance.getServer().getWorld(world);
			int x = Main.instance.getConfig().getInt("Spawn-X");
			int y = Main.instance.getConfig().getInt("Spawn-Y");
			int z = Main.instance.getConfig().getInt("Spawn-Z");
			
			
			pl.teleport(new Location(spawnWorld, x, y, z));
			
			// Spectator mode keeps the dead player watching the rest of the round instead of
			// playing on.
			pl.setGameMode(GameMode.SPECTATOR);
			
		}	
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player pl = e.getPlayer();
		
		// The file is created on a first join. Returning players keep their existing file, which is
		// loaded right after; one who has none yet gets it there.
		if(pl.hasPlayedBefore() == false) {
			Main.instance.getLogger().info(pl.getName() + " Has not played before, Creating TFIL File");
			PlayerConfig.create(pl);
			PlayerConfig.save();
		} else {
			Main.instance.getLogger().info(pl.getName() + " Already has a TFIL File, Skipping creation");
		}
		// The player is loaded in both branches, so the in-game check below sees this player's own
		// data.
		PlayerConfig.load(pl);
		
		// A player whose file still marks them as in a game is held as a spectator on joining
		// until the next round.
		if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
			pl.setGameMode(GameMode.SPECTATOR);
			pl.sendTitle(ChatColor.RED + "The round has started!", "You may play next round");
			// A new bar is built on every in-game join and replaces Main.instance.bar for everyone
			// who reads it; the others leave the old one and join the new one on their next move.
			Main.instance.bar.removeAll();
			Main.instance.bar = Main.instance.getServer().createBossBar("The Floor Is Lava!", BarColor.YELLOW, BarStyle.SOLID);
			Main.instance.bar.addPlayer(pl);
		}
	}
	/**
	 * Drops are cancelled for in-game players, so no item leaves their inventory by dropping.
	 */
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player pl = e.getPlayer();
		PlayerConfig.load(pl);
		if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
			e.setCancelled(true);
			pl.sendMessage(Main.instance.Prefix + ChatColor.RED + "You can not drop items while in a game!");
		}
	}
	/**
	 * Runs on every move event, so kit rules are reapplied continuously while a player moves. The
	 * kit items are rebuilt, the off hand and inventory are checked against them, and the effect
	 * or item matching the player's "kit" value is granted.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player pl = e.getPlayer();
		PlayerConfig.load(pl);
		
	
		// The kit items are built fresh on each call so that equals and contains can compare them
		// with inventory stacks by type, amount and meta. A stack that differs in any of these,
		// such as two arrows named Bullet, does not match.
		ItemStack ninjaStick = new ItemStack(Material.STICK, 1);
		ItemMeta ninjaMeta = ninjaStick.getItemMeta();
		ninjaMeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "Ninja Stick"); 
		ninjaMeta.addEnchant(Enchantment.KNOCKBACK, 10, true);
		ninjaStick.setItemMeta(ninjaMeta);
		
		ItemStack sniper = new ItemStack(Material.BOW, 1);
		ItemMeta sniperMeta = sniper.getItemMeta();
		sniperMeta.setDisplayName(ChatColor.GRAY.toString() + ChatColor.BOLD + "Sniper"); 
		sniperMeta.addEnchant(Enchantment.ARROW_KNOCKBACK, 10, true);
		sniperMeta.addEnchant(Enchantment.DURABILITY, 100, true);
		sniper.setItemMeta(sniperMeta);
		
		ItemStack bullet = new ItemStack(Material.ARROW, 1);
		ItemMeta bulletMeta = bullet.getItemMeta();
		bulletMeta.setDisplayName(ChatColor.GRAY + "Bullet");
		bullet.setItemMeta(bulletMeta);	
		
		if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
			// Re-adding the player on every move is how players get onto the bar that onJoin
			// replaces.
			Main.instance.bar.addPlayer(pl);
			
			// Holding any kit item, or bedrock of any amount, in the off hand clears the whole
			// inventory.
			if(pl.getInventory().getItemInOffHand().equals(ninjaStick)) {
				pl.getInventory().clear();
			}
			if(pl.getInventory().getItemInOffHand().equals(sniper)) {
				pl.getInventory().clear();
			}
			if(pl.getInventory().getItemInOffHand().equals(bullet)) {
				pl.getInventory().clear();
			}
			if(pl.getInventory().getItemInOffHand().getType().equals(Material.BEDROCK)) {
				pl.getInventory().clear();
			}
		
			// contains with an ItemStack matches only a stack of exactly one bedrock, while the
			// Material check below catches bedrock of any amount. Both strip bedrock from players
			// whose kit is not Blocky.
			if((pl.getInventory().contains(new ItemStack(Material.BEDROCK))) && (!PlayerConfig.config.get("kit").equals("Blocky"))) {
				pl.getInventory().removeItem(new ItemStack(Material.BEDROCK));
			}
			if((pl.getInventory().contains(ninjaStick)) && (!PlayerConfig.config.get("kit").equals("Ninja"))) {
				pl.getInventory().removeItem(ninjaStick);
			}
			if((pl.getInventory().contains(Material.BEDROCK)) && (!PlayerConfig.config.get("kit").equals("Blocky"))) {
				pl.getInventory().remove(Material.BEDROCK);
			}
			// A Sniper holder keeps the bow but loses every arrow stack, the bullet included. The
			// Sniper branch further down in this same call then re-adds one bullet when the player
			// is not spectating. Any other holder loses the bow.
			if((pl.getInventory().contains(sniper))) {
				if(PlayerConfig.config.get("kit").equals("Sniper")) {
					pl.getInventory().remove(Material.ARROW);
				} else {
					pl.getInventory().removeItem(sniper);
				}	
			}
			if((pl.getInventory().contains(bullet)) && (!PlayerConfig.config.get("kit").equals("Sniper"))) {
				pl.getInventory().removeItem(bullet);
			}
			// A creative player is switched to spectator and counted out of PlayersAlive, the same
			// as a death.
			if(pl.getGameMode().equals(GameMode.CREATIVE)) {
				pl.sendMessage(Main.instance.Prefix + ChatColor.RED + "You can not be in creative while in a game!");
				pl.setGameMode(GameMode.SPECTATOR);
				Main.instance.PlayersAlive--;
			}
			// Effects last 40 ticks (2 seconds) at amplifier 2, which is level III, and are added
			// again on each move. The effect can therefore run out about 2 seconds after the
			// player stops moving.
			if(PlayerConfig.config.get("kit").equals("Speedster")) {
				if(!pl.getGameMode().equals(GameMode.SPECTATOR)) {
					pl.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 40, 2));
				}
			} else if(PlayerConfig.config.get("kit").equals("Blocky")) {
				if(!pl.getGameMode().equals(GameMode.SPECTATOR)) {
					if(!pl.getInventory().contains(Material.BEDROCK)) {
						// nextInt(150) returns 0 to 149, so each move has a 1 in 150 chance of
						// granting one bedrock. setItemInMainHand puts it in place of whatever the
						// player held in the main hand.
						Random rand = new Random();
						int random = rand.nextInt(150);
						if(random == 1) {
							pl.getInventory().setItemInMainHand(new ItemStack(Material.BEDROCK, 1));	
							pl.sendMessage(ChatColor.GREEN + "You have been given 1 bedrock!");
						}
					}	
				}
			} else	if(PlayerConfig.config.get("kit").equals("Jumper")) {
				if(!pl.getGameMode().equals(GameMode.SPECTATOR)) {
					pl.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 40, 2));
				}
			} else	if(PlayerConfig.config.get("kit").equals("Sniper")) {
				if(!pl.getGameMode().equals(GameMode.SPECTATOR)) {
					// Slowness lasts 100 ticks (5 seconds) at level III. The bow and bullet are
					// topped up only when the exact stacks are absent.
					pl.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 2));
					if(!pl.getInventory().contains(sniper)) {
						pl.getInventory().addItem(sniper);
					}
					if(!pl.getInventory().contains(bullet)) {
						pl.getInventory().addItem(bullet);
					}
				}
			} else if(PlayerConfig.config.get("kit").equals("Ninja")) {
				if(!pl.getGameMode().equals(GameMode.SPECTATOR)) {
					if(!pl.getInventory().contains(ninjaStick)) {
						pl.getInventory().addItem(ninjaStick);
					}
				}
			} else if(PlayerConfig.config.get("kit").equals("Default")) {
				
			}
		}
	}
	
	/**
	 * The two menus are told apart by inventory title. The shop title handles purchases and the
	 * sell button, and the kit title handles selection. In both, the click is cancelled so the
	 * button items cannot be taken out.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player player = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		Inventory inventory = e.getInventory();
		PlayerConfig.load(player);
		if(inventory.getName().equals(Inventorys.shopInvTitle)) {
			e.setCancelled(true);
			PlayerConfig.load(player);
				// Buttons are matched by equals against the stacks held in Inventorys. A null
				// current item, as from a click outside the window, therefore matches no branch.
				if(Inventorys.SpeedsterBuy.equals(clicked)) {
					// A purchase goes through only when the economy reports that the withdrawal
					// succeeded. The owned flag is then saved, and the shop is rebuilt with
					// makeShop(player) and reopened.
					if(Eco.econ.withdrawPlayer(player, Main.instance.getConfig().getInt("Money.Speedster-Price")).transactionSuccess()) {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&aYou have bought Speedster for $" + Main.instance.getConfig().getInt("Money.Speedster-Price")));
						PlayerConfig.config.set("speedsterOwned", true);
						PlayerConfig.save();
						player.openInventory(Inventorys.makeShop(player));
					} else {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&cYou do not have enough money to buy Speedster!"));
					}
				} else if(Inventorys.BlockyBuy.equals(clicked)) {
					if(Eco.econ.withdrawPlayer(player, Main.instance.getConfig().getInt("Money.Blocky-Price")).transactionSuccess()) {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&aYou have bought Blocky for $" + Main.instance.getConfig().getInt("Money.Blocky-Price")));
						PlayerConfig.config.set("blockyOwned", true);
						PlayerConfig.save();
						player.openInventory(Inventorys.makeShop(player));
					} else {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&cYou do not have enough money to buy Blocky!"));
					}
				} else if(Inventorys.JumperBuy.equals(clicked)) {
					if(Eco.econ.withdrawPlayer(player, Main.instance.getConfig().getInt("Money.Jumper-Price")).transactionSuccess()) {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&aYou have bought Jumper for $" + Main.instance.getConfig().getInt("Money.Jumper-Price")));
						PlayerConfig.config.set("jumperOwned", true);
						PlayerConfig.save();
						player.openInventory(Inventorys.makeShop(player));
					} else {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&cYou do not have enough money to buy Jumper!"));
					}
				} else if(Inventorys.NinjaBuy.equals(clicked)) {
					if(Eco.econ.withdrawPlayer(player, Main.instance.getConfig().getInt("Money.Ninja-Price")).transactionSuccess()) {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&aYou have bought Ninja for $" + Main.instance.getConfig().getInt("Money.Ninja-Price")));
						PlayerConfig.config.set("ninjaOwned", true);
						PlayerConfig.save();
						player.openInventory(Inventorys.makeShop(player));
					} else {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&cYou do not have enough money to buy Ninja!"));
					}
				} else if(Inventorys.SniperBuy.equals(clicked)) {
					if(Eco.econ.withdrawPlayer(player, Main.instance.getConfig().getInt("Money.Sniper-Price")).transactionSuccess()) {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&aYou have bought Sniper for $" + Main.instance.getConfig().getInt("Money.Sniper-Price")));
						PlayerConfig.config.set("sniperOwned", true);
						PlayerConfig.save();
						player.openInventory(Inventorys.makeShop(player));
					} else {
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&cYou do not have enough money to buy Sniper!"));
					}
				} else if(Inventorys.reset.equals(clicked)) {
					// Selling requires at least one owned flag. A flag counts only if it holds
					// Boolean true, so a value such as the string "true" counts as not owned.
					if(!PlayerConfig.config.get("ninjaOwned").equals(true) && !PlayerConfig.config.get("sniperOwned").equals(true) && !PlayerConfig.config.get("blockyOwned").equals(true) && !PlayerConfig.config.get("speedsterOwned").equals(true) && !PlayerConfig.config.get("jumperOwned").equals(true)) {
						
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&cYou have no kits to sell!"));
					} else {
						// The payout is the flat Sell-Price, no matter how many kits are owned.
						// All five flags are cleared together, and the kit goes back to Default.
						player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&aYou have sold your kits for $" + Main.instance.getConfig().getInt("Money.Sell-Price")));
						Eco.econ.depositPlayer(player, Main.instance.getConfig().getInt("Money.Sell-Price"));
						PlayerConfig.config.set("sniperOwned", false);
						PlayerConfig.config.set("ninjaOwned", false);
						PlayerConfig.config.set("blockyOwned", false);
						PlayerConfig.config.set("speedsterOwned", false);
						PlayerConfig.config.set("jumperOwned", false);
						PlayerConfig.config.set("kit", "Default");
						PlayerConfig.save();
						player.openInventory(Inventorys.makeShop(player));
					}						
				}
		} else if(inventory.getName().equals(Inventorys.invTitle)) {	
			e.setCancelled(true);
			PlayerConfig.load(player);		
			// Kits can be chosen only while in a game. Outside a game, every button except Exit
			// answers with an error.
			if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {		
				if(Inventorys.Exit.equals(clicked)) {
					player.closeInventory();
				} else if(Inventorys.Speedster.equals(clicked)) {
					// Clicking an unowned kit does nothing. An owned kit is written to "kit",
					// which onMove reads to apply its effect or items.
					if(!PlayerConfig.config.get("speedsterOwned").equals(true)) {
						
					} else {
					player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&c&lYou have selected Speedster!"));
					PlayerConfig.config.set("kit", "Speedster");
					PlayerConfig.save();	
					}				
				} else if(Inventorys.Blocky.equals(clicked)) {
					if(!PlayerConfig.config.get("blockyOwned").equals(true)) {
							
					} else {
					player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&3&lYou have selected Blocky!"));		
					PlayerConfig.config.set("kit", "Blocky");
					PlayerConfig.save();
					}
				} else if(Inventorys.Sniper.equals(clicked)) {
					if(!PlayerConfig.config.get("sniperOwned").equals(true)) {
								
					} else {
					player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&9&lYou have selected Sniper!"));
					PlayerConfig.config.set("kit", "Sniper");
					PlayerConfig.save();
					}	
				} else if(Inventorys.Jumper.equals(clicked)) {
					if(!PlayerConfig.config.get("jumperOwned").equals(true)) {
						
					} else {
					player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&a&lYou have selected Jumper!"));
					PlayerConfig.config.set("kit", "Jumper");
					PlayerConfig.save();
					}
				} else if(Inventorys.Ninja.equals(clicked)) {
					if(!PlayerConfig.config.get("ninjaOwned").equals(true)) {
						
					} else {
					player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&7&lYou have selected Ninja!"));
					PlayerConfig.config.set("kit", "Ninja");
					PlayerConfig.save();
					}
				} else if(Inventorys.Reset.equals(clicked)) {
					player.sendMessage(Main.instance.Prefix + ChatColor.translateAlternateColorCodes('&', "&f&lYou have reset your kit"));
					PlayerConfig.config.set("kit", "Default");
					PlayerConfig.save();
				} 				
			} else {
				if(Inventorys.Exit.equals(clicked)) {
					player.closeInventory();
				} else {			
					player.sendMessage(Main.instance.Prefix + ChatColor.RED + "You can only do this in game!");
				}
			}	
		}
	}
	/**
	 * Recognises function signs by comparing all four lines with the texts held on Main.instance.
	 * The sign types are checked one after another, not as else-ifs, so a sign matching several
	 * sets triggers each of them.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent ev){
	    Block block = ev.getClickedBlock();   
	    // The action is tested first, so the clicked block, which the event can leave null for
	    // non-block actions, is only read when a block was right-clicked.
	    if (ev.getAction() == Action.RIGHT_CLICK_BLOCK &&
	            (block.getType() == Material.SIGN || block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN)){
	        Sign sign = (Sign) ev.getClickedBlock().getState();
	        if(sign.getLine(0).equals(Main.instance.JoinSignLine1)){
	        	 if(sign.getLine(1).equals(Main.instance.JoinSignLine2)) {
	        		 if(sign.getLine(2).equals(Main.instance.JoinSignLine3)) {
	        			 if(sign.getLine(3).equals(Main.instance.JoinSignLine4)) {
	        				 
	        				 // Commands.count is passed through to Logic unchanged, for both
	        				 // joining and leaving.
	        				 Logic.joinGame(ev.getPlayer(), Commands.count);
	        			 }
	        		 }
	        	 }
	        }
	        if(sign.getLine(0).equals(Main.instance.LeaveSignLine1)){
	       	 if(sign.getLine(1).equals(Main.instance.LeaveSignLine2)) {
	       		 if(sign.getLine(2).equals(Main.instance.LeaveSignLine3)) {
	       			 if(sign.getLine(3).equals(Main.instance.LeaveSignLine4)) {
	       				 
	       				 Logic.leaveGame(ev.getPlayer(), Commands.count);
	       			 }
	       		 }
	       	 }
	        }
	        if(sign.getLine(0).equals(Main.instance.ShopSignLine1)){
	          	 if(sign.getLine(1).equals(Main.instance.ShopSignLine2)) {
	          		 if(sign.getLine(2).equals(Main.instance.ShopSignLine3)) {
	          			 if(sign.getLine(3).equals(Main.instance.ShopSignLine4)) {
	          				 // The shop and kit menus are built fresh for the clicking player each
	          				 // time a sign is used.
	          				 ev.getPlayer().openInventory(Inventorys.makeShop(ev.getPlayer()));
	          			 }
	          		 }
	          	 }
	        }
	        if(sign.getLine(0).equals(Main.instance.KitSignLine1)){
	         	 if(sign.getLine(1).equals(Main.instance.KitSignLine2)) {
	         		 if(sign.getLine(2).equals(Main.instance.KitSignLine3)) {
	         			 if(sign.getLine(3).equals(Main.instance.KitSignLine4)) {
	         				 ev.getPlayer().openInventory(Inventorys.makeGUI(ev.getPlayer()));
	         			 }
	         		 }
	         	 }
	        }       
	        // The error sign only sends a message and changes no player data.
	        if(sign.getLine(0).equals(Main.instance.ErrorSignLine1)){
	         	 if(sign.getLine(1).equals(Main.instance.ErrorSignLine2)) {
	         		 if(sign.getLine(2).equals(Main.instance.ErrorSignLine3)) {
	         			 if(sign.getLine(3).equals(Main.instance.ErrorSignLine4)) {
	         				 ev.getPlayer().sendMessage(Main.instance.Prefix + ChatColor.RED + "Error! Line 2 needs to be either \"Join\" or \"Leave\"");
	         			 }
	         		 }
	         	 }
	        }
	    }
	}	
	
}
