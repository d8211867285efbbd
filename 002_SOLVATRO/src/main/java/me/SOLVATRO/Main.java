/*
 * Runs a timed lava-floor minigame as a Bukkit plugin. Once the configured spawn world is loaded,
 * onEnable registers listeners and commands, builds the floor and sets up the economy hooks; until
 * then it retries every tick. toggleStatus starts Game, which every 600 ticks calls Timer. Timer
 * rebuilds the floor, resets, pays and teleports joined players, then starts a once-a-second
 * boss-bar countdown that ends by turning the floor to lava. A player counts as joined when their
 * PlayerConfig entry hasJoinedGame is "1", and sign edits starting with [tfil] are rewritten a
 * tick later with configured text.
 */
package me.SOLVATRO;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Set only after onEnable finds the spawn world, so it stays null while setup is still being
	 * retried.
	 */
	static Main instance;

	/* Permissions */
	String usePerms = getConfig().getString("Permissions.Use");
	/**
	 * This and the other config-backed fields are read once, when the plugin object is built; the
	 * reloadConfig call in Timer does not refresh them.
	 */
	String adminPerms = getConfig().getString("Permissions.Admin");
	String debugPerms = getConfig().getString("Permissions.Debug");
	String noPermissionsMsg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Permissions.No-Permission-Message"));

	/* Messages */
	String Prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Prefix"));

	/* Signs */
	String JoinSignLine1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Join.Line-1"));
	String JoinSignLine2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Join.Line-2"));
	String JoinSignLine3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Join.Line-3"));
	String JoinSignLine4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Join.Line-4"));

	String LeaveSignLine1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Leave.Line-1"));
	String LeaveSignLine2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Leave.Line-2"));
	String LeaveSignLine3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Leave.Line-3"));
	String LeaveSignLine4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Leave.Line-4"));

	String ErrorSignLine1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Error.Line-1"));
	String ErrorSignLine2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Error.Line-2"));
	String ErrorSignLine3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Error.Line-3"));
	String ErrorSignLine4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Error.Line-4"));

	String ShopSignLine1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Shop.Line-1"));
	String ShopSignLine2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Shop.Line-2"));
	String ShopSignLine3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Shop.Line-3"));
	String ShopSignLine4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Shop.Line-4"));

	String KitSignLine1 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Kit.Line-1"));
	String KitSignLine2 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Kit.Line-2"));
	String KitSignLine3 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Kit.Line-3"));
	String KitSignLine4 = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Signs.Kit.Line-4"));

	/* Booleans */
	boolean JoinSign = false;
	/**
	 * Each sign flag is set by onSignChange and cleared by its delayed task once applied, so it
	 * does not carry over to the next sign edit.
	 */
	boolean LeaveSign = false;
	boolean gameStarted = false;
	boolean ShopSign = false;
	boolean KitSign = false;
	boolean ErrorSign = false;

	/* Integers*/
	int PlayersAlive = 0;

	/**
	 * Counts down within a round, and the bar shows seconds + 1: the first decrement gives 9 and
	 * the text "10 Seconds Remaining", and the tenth gives 0 and "1 Second Remaining".
	 */
	int seconds = 10;
	int countdownTask;
	/**
	 * Countdown phase: positive values are numbered steps still to show, 0 triggers the lava step
	 * and -1 cancels the task. Timer sets it to 10 each round, so the starting 20 is overwritten
	 * before first use.
	 */
	int stepsLeft = 20;

	int x = getConfig().getInt("Spawn-X");
	int y = getConfig().getInt("Spawn-Y");
	int z = getConfig().getInt("Spawn-Z");
	String world = getConfig().getString("Spawn-World");
	/**
	 * Resolved when the plugin is built; Timer looks the world up again each round.
	 */
	World spawnWorld = getServer().getWorld(world);

	/* Create BossBar */
	BossBar bar = this.getServer().createBossBar("The game has not started", BarColor.YELLOW, BarStyle.SEGMENTED_6);

	@Override
	public void onEnable()  {
		boolean loaded = false;
		for (World w : Bukkit.getServer().getWorlds()) {
			if (w.getName().equals(world)) {
				loaded = true;
				break;
			}
		}
		if(loaded) {
			instance = this;
			// Adds any default keys missing from the config and writes the file back.
			getConfig().options().copyDefaults(true);
			saveConfig();

			PluginManager pm = Bukkit.getServer().getPluginManager();
			pm.registerEvents(new Events(), this);

			getLogger().info("The Floor Is Lava by PluginAuthor has been enabled!");
			getServer().getPluginManager().registerEvents(this, this);

			// Each command name gets its own Commands instance.
			getCommand("TFIL").setExecutor(new Commands());
			getCommand("TheFloorIsLava").setExecutor(new Commands());
			getCommand("MoneyTest").setExecutor(new Commands());

			GenerateFloor.GenFloor(); //Generate The Floor

			// Clears any players from the initial bar.
			bar.removeAll();
			Eco.setupChat();
			Eco.setupEconomy();
			Eco.setupPermissions();
		}
		else {
			// The world may yet be loaded by another plugin, so setup is tried again on the next tick.
			getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					onEnable();
				}
			});
		}
	}

	@Override
	public void onDisable() {
		getLogger().info("The Floor Is Lava has been disabled!");
		bar.removeAll();
	}

	public void Timer() {
		// Reloads the config so edits to spawn and win amount take effect this round.
		reloadConfig();
		seconds = 10;
		if(gameStarted) {
			GenerateFloor.GenFloor(); //Generate The Floor
			bar.removeAll();
			for(Player player : Bukkit.getOnlinePlayers()) {
				PlayerConfig.load(player);
				if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {

					// Counts joined players for this round; Game resets it to 0 before each call.
					PlayersAlive = PlayersAlive + 1;
					player.setHealth(20);
					player.setSaturation(20);

					// Only joined players still in survival mode at this point are paid
					// Money.Win-Amount; every joined player is then put back into survival below.
					if(player.getGameMode().equals(GameMode.SURVIVAL)) {
						Eco.econ.depositPlayer(player, getConfig().getInt("Money.Win-Amount"));
						player.sendMessage(ChatColor.GREEN + "You have earned $"+ getConfig().getInt("Money.Win-Amount") + " for surviving a round!");
					}

					player.setFireTicks(0);

					player.getInventory().clear();
					player.setGameMode(GameMode.SURVIVAL);

					// These locals shadow the fields, so the teleport uses the freshly reloaded
					// coordinates and world.
					int x = getConfig().getInt("Spawn-X");
					int y = getConfig().getInt("Spawn-Y");
					int z = getConfig().getInt("Spawn-Z");
					String world = getConfig().getString("Spawn-World");
					World spawnWorld = getServer().getWorld(world);

					player.teleport(new Location(spawnWorld, x, y, z));
				}
			}		
		}

		// Schedules the per-round countdown, running every 20 ticks (one second). The task id is
		// kept in countdownTask so the task can cancel itself once the lava step has run.
		countdownTask = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {    
				// Before the game starts, the bar is only replaced and never shown to anyone.
				if(!gameStarted) {
					bar.removeAll();
					bar = getServer().createBossBar("The game has not started", BarColor.YELLOW, BarStyle.SEGMENTED_6);

				}	
				else if(stepsLeft == -1) {	
					// Last phase: after the lava step the task stops itself, and the next Timer
					// call schedules a new one.
					getServer().getScheduler().cancelTask(countdownTask);
				}
				else if(stepsLeft != 0) {
					bar.removeAll();
					seconds--;

					if(seconds == 0) {
						bar = getServer().createBossBar("1 Second Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_6);
					}
					else if(seconds == 1) {
						bar = getServer().createBossBar("2 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_6);
					}
					else if(seconds == 2) {
						bar = getServer().createBossBar("3 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_10);
					}
					else if(seconds == 3) {
						bar = getServer().createBossBar("4 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_10);
					}
					else if(seconds == 4) {
						bar = getServer().createBossBar("5 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_10);
					}
					else if(seconds == 5) {
						bar = getServer().createBossBar("6 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_12);
					}
					else if(seconds == 6) {
						bar = getServer().createBossBar("7 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_12);
					}
					else if(seconds == 7) {
						bar = getServer().createBossBar("8 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_12);
					}
					else if(seconds == 8) {
						bar = getServer().createBossBar("9 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_20);
					}
					else if(seconds == 9) {
						bar = getServer().createBossBar("10 Seconds Remaining", BarColor.YELLOW, BarStyle.SEGMENTED_20);
					}

					for(Player player : Bukkit.getOnlinePlayers()) {
						PlayerConfig.load(player);
						// PlayerConfig.load must come first, because the check reads the shared
						// PlayerConfig.config that it fills.
						if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
							player.playSound(player.getLocation(), Sound.BLOCK_NOTE_PLING, 100, 100);
							bar.addPlayer(player);
						}
					}
					stepsLeft = stepsLeft - 1;
				}
				else if(stepsLeft == 0) {
					bar.removeAll();
					bar = getServer().createBossBar("The Floor Is Lava!", BarColor.YELLOW, BarStyle.SOLID, BarFlag.PLAY_BOSS_MUSIC);
					for(Player player : Bukkit.getOnlinePlayers()) {
						PlayerConfig.load(player);
						if(PlayerConfig.config.get("hasJoinedGame").equals("1")) {
							player.playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_FIREBALL_EXPLODE, 100, 100);
							bar.addPlayer(player);
							// GenFloorLava runs once for each joined player found here, and not at
							// all if none have joined.
							GenerateFloor.GenFloorLava();
						}
					}
					// Moves to -1 so the next run cancels the task.
					stepsLeft = stepsLeft - 1;
				}
			}
		}, 0L, 20L);
		// This assignment runs before the task's first run, because a sync task cannot run until
		// this main-thread call returns. From 10 the task makes twelve runs: ten numbered steps,
		// one lava step and one cancel step.
		stepsLeft = 10;
	}

	//Game Status

	public void toggleStatus(Player pl) {
		if(gameStarted) {
			pl.sendMessage(Prefix + ChatColor.RED + "The game has already started!");
		}
		else {
			// Set before Game runs so that Timer takes its reset branch and the countdown shows
			// numbered steps.
			gameStarted = true;
			pl.sendMessage(Prefix + ChatColor.GREEN + "The game has started");
			Game();
		}
	}

	public void Game() {
		// Repeats every 600 ticks, which is 30 seconds at 20 ticks per second, starting on the
		// next tick; the task id is not kept.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				PlayersAlive = 0;
				Timer();
			}
		}, 0L, 600L);
	}

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		// The block state is captured now and written to later by the delayed task.
		final Sign sign = (Sign) event.getBlock().getState();
		if(event.getLine(0).equalsIgnoreCase("[tfil]")) {
			if(event.getPlayer().hasPermission(adminPerms)) {
				// Cancelling keeps the typed lines from being applied; the configured text is
				// written by the task below.
				event.setCancelled(true);
				if(event.getLine(1).equalsIgnoreCase("join")) {
					JoinSign = true;
				}
				else if(event.getLine(1).equalsIgnoreCase("leave")) {
					LeaveSign = true;
				}
				else if(event.getLine(1).equalsIgnoreCase("shop")) {
					ShopSign = true;
				}
				else if(event.getLine(1).equalsIgnoreCase("kit")) {
					KitSign = true;
				}
				else {
					// Any other second line marks the sign for the error text.
					ErrorSign = true;
				}
			}
			else {
				event.getPlayer().sendMessage(noPermissionsMsg);
			}
		}
		// Scheduled on every sign change, and when no flag is set it does nothing. Writing a tick
		// later means the lines are set after the event has finished.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				if(LeaveSign) {
					sign.setLine(0, LeaveSignLine1);
					sign.setLine(1, LeaveSignLine2);
					sign.setLine(2, LeaveSignLine3);
					sign.setLine(3, LeaveSignLine4);
					// Passing true forces the state onto the block even if its type has changed.
					sign.update(true);
					LeaveSign = false;
				}
				if(JoinSign) {
					sign.setLine(0, JoinSignLine1);
					sign.setLine(1, JoinSignLine2);
					sign.setLine(2, JoinSignLine3);
					sign.setLine(3, JoinSignLine4);
					sign.update(true);
					JoinSign = false;
				}
				if(KitSign) {
					sign.setLine(0, KitSignLine1);
					sign.setLine(1, KitSignLine2);
					sign.setLine(2, KitSignLine3);
					sign.setLine(3, KitSignLine4);
					sign.update(true);
					KitSign = false;
				}
				if(ShopSign) {
					sign.setLine(0, ShopSignLine1);
					sign.setLine(1, ShopSignLine2);
					sign.setLine(2, ShopSignLine3);
					sign.setLine(3, ShopSignLine4);
					sign.update(true);
					ShopSign = false;
				}
				if(ErrorSign) {
					sign.setLine(0, ErrorSignLine1);
					sign.setLine(1, ErrorSignLine2);
					sign.setLine(2, ErrorSignLine3);
					sign.setLine(3, ErrorSignLine4);
					sign.update(true);
					ErrorSign = false;
				}
			}
		});
	}
}
