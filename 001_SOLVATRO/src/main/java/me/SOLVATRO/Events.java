/*
 * Handles the event side of a chat-customisation plugin. Clicks in four menus, each told apart by
 * inventory title, store a player's amplifier, chat colour and grammar choices through
 * PlayerConfig. The chat handler then reads those stored strings back to build each message's
 * format. PlayerConfig holds one shared config: handlers on the server thread call load for a
 * player before set and save. The async chat handler instead takes its own copy through read. The
 * chat handler runs mute, grammar, filter, emoji and routing steps in that order, and a
 * self-rescheduling broadcast loop and a command spy sit alongside it.
 */
package me.SOLVATRO;

import ActionBar.ActionBar;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class Events implements Listener {
	
	
	/**
	 * Chooses a branch by the open inventory's title, then matches the clicked stack against the
	 * template items held on Inventorys. Each known menu cancels the click so its items cannot be
	 * taken, and clicks in any other inventory are left alone.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The cast requires the clicker to be a Player.
		Player player = (Player)event.getWhoClicked();
		// Each comparison below calls equals on the stored template with this stack as the
		// argument, so a null current item matches no branch.
		ItemStack clicked = event.getCurrentItem();
		Inventory inventory = event.getInventory();
		if (inventory.getName().equals(Inventorys.mainInvTitle)) {
			event.setCancelled(true);
			if (Inventorys.amplifierGui.equals(clicked)) {
				player.openInventory(Inventorys.makeAmplifierGUI(player));
			} else if (Inventorys.colorGui.equals(clicked)) {
				player.openInventory(Inventorys.makeColorGUI(player));
			}
		}
		if (inventory.getName().equals(Inventorys.amplifierInvTitle)) {
			// PlayerConfig.config is shared, so load must point it at this player's file before
			// any set, and save then writes that same file.
			PlayerConfig.load(player);
			event.setCancelled(true);
			if (Inventorys.bold.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.BOLD + "You Have Set Your Amplifier To Bold!");
				// Amplifier codes are "1" normal, "2" italic, "3" bold, "4" magic, "5" underline
				// and "6" strikethrough. chatColor decodes the same strings, so the two places
				// must change together.
				PlayerConfig.config.set("stats.amplifier", "3");
				PlayerConfig.save();
			}
			else if (Inventorys.italic.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.ITALIC + "You Have Set Your Amplifier To Italic!");
				PlayerConfig.config.set("stats.amplifier", "2");
				PlayerConfig.save();
			}
			else if (Inventorys.magic.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&kiii &fYou Have Set Your Amplifier To Magic! &8&kiii"));
				PlayerConfig.config.set("stats.amplifier", "4");
				PlayerConfig.save();
			}
			else if (Inventorys.underline.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.UNDERLINE + "You Have Set Your Amplifier To Underline!");
				PlayerConfig.config.set("stats.amplifier", "5");
				PlayerConfig.save();
			}
			else if (Inventorys.strikethrough.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.STRIKETHROUGH + "You Have Set Your Amplifier To Strikethrough!");
				PlayerConfig.config.set("stats.amplifier", "6");
				PlayerConfig.save();
			}
			else if (Inventorys.normal.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.WHITE + "You Have Set Your Amplifier To Normal!");
				PlayerConfig.config.set("stats.amplifier", "1");
				PlayerConfig.save();
			}
			else if (Inventorys.backbutton.equals(clicked)) {
				// The back button closes the amplifier menu and then opens the main menu.
				player.closeInventory();
				player.openInventory(Inventorys.makeMainGUI(player));
			}
		}
		// Clearing sends 100 empty lines, which pushes earlier chat out of view for the clicker or
		// for every online player.
		if (inventory.getName().equals(Inventorys.clearTitle)) {
			event.setCancelled(true);
			if (Inventorys.clearMyself.equals(clicked)) {
				for(int i=0; i<100;i++){
				      player.sendMessage("");}
			} else if (Inventorys.clearAll.equals(clicked)) {
				for(Player pla : Bukkit.getOnlinePlayers()) {
				    for(int i=0; i<100;i++){
				      pla.sendMessage("");}
			}
			}
		}
		// The colour menu stores a code from "1" to "16" that the chat handler's colour dispatch
		// turns back into a ChatColor. The item names do not follow the codes, so match them by
		// the message text.
		if (inventory.getName().equals(Inventorys.colorInvTitle)) {
			PlayerConfig.load(player);
			event.setCancelled(true);
			if (Inventorys.wool2.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.DARK_GREEN.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Green!");
				// Example: this item stores "15", and the chat dispatch maps "15" to DARK_GREEN,
				// the colour named in the message.
				PlayerConfig.config.set("stats.chatColor", "15");
				PlayerConfig.save();
			}
			else if (Inventorys.wool4.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.DARK_RED.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Red!");
				PlayerConfig.config.set("stats.chatColor", "13");
				PlayerConfig.save();
			}
			else if (Inventorys.woolf.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.WHITE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To White!");
				PlayerConfig.config.set("stats.chatColor", "1");
				PlayerConfig.save();
			}
			else if (Inventorys.wool7.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.GRAY.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Gray!");
				PlayerConfig.config.set("stats.chatColor", "10");
				PlayerConfig.save();
			}
			else if (Inventorys.wool8.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.DARK_GRAY.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Gray!");
				PlayerConfig.config.set("stats.chatColor", "9");
				PlayerConfig.save();
			}
			else if (Inventorys.woolc.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Red!");
				PlayerConfig.config.set("stats.chatColor", "4");
				PlayerConfig.save();
			}
			else if (Inventorys.woole.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.YELLOW.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Yellow!");
				PlayerConfig.config.set("stats.chatColor", "2");
				PlayerConfig.save();
			}
			else if (Inventorys.woola.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.GREEN.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Green!");
				PlayerConfig.config.set("stats.chatColor", "6");
				PlayerConfig.save();
			}
			else if (Inventorys.woold.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.LIGHT_PURPLE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Pink!");
				PlayerConfig.config.set("stats.chatColor", "3");
				PlayerConfig.save();
			}
			else if (Inventorys.woolb.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Light Blue!");
				PlayerConfig.config.set("stats.chatColor", "5");
				PlayerConfig.save();
			}
			else if (Inventorys.wool1.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.DARK_BLUE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Blue!");
				PlayerConfig.config.set("stats.chatColor", "16");
				PlayerConfig.save();
			}
			else if (Inventorys.wool9.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.BLUE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Blue!");
				PlayerConfig.config.set("stats.chatColor", "8");
				PlayerConfig.save();
			}
			else if (Inventorys.wool3.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.DARK_AQUA.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Aqua!");
				PlayerConfig.config.set("stats.chatColor", "14");
				PlayerConfig.save();
			}
			else if (Inventorys.wool5.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.DARK_PURPLE.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Dark Purple!");
				PlayerConfig.config.set("stats.chatColor", "12");
				PlayerConfig.save();
			}
			else if (Inventorys.wool0.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.BLACK.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Black!");
				PlayerConfig.config.set("stats.chatColor", "7");
				PlayerConfig.save();
			}
			else if (Inventorys.wool6.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				player.sendMessage(ChatColor.GOLD.toString() + ChatColor.BOLD + "You Have Set Your ChatColor To Gold!");
				PlayerConfig.config.set("stats.chatColor", "11");
				PlayerConfig.save();
			}
			else if (Inventorys.grammar.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
				// Without the configured toggle permission, the main menu still opens but
				// grammar.use is left unchanged and no message is sent.
				if (player.hasPermission(Main.instance.getConfig().getString("Permissions.toggleGrammar"))) {
				// Reads the value loaded at the start of this click. Only "1" counts as on, so any
				// other stored value switches grammar on, and the key must exist because getString
				// gives null for a missing path.
				if (PlayerConfig.get().getString("grammar.use").equals("1")) {
					PlayerConfig.load(player);
					PlayerConfig.config.set("grammar.use", "0");
					PlayerConfig.save();
					player.sendMessage(ChatColor.GREEN + "You have disabled Grammar!");
				}
				else {
					PlayerConfig.load(player);
					PlayerConfig.config.set("grammar.use", "1");
					PlayerConfig.save();
					player.sendMessage(ChatColor.GREEN + "You have enabled Grammar!");
				}
				}
			}
			else if (Inventorys.errorItem.equals(clicked)) {
				// The error item closes the menu and shows the configured error text instead of
				// opening another menu.
				player.closeInventory();
				player.sendMessage(ConfigVariables.ErrorMsg);
			}
			else if (Inventorys.backbutton.equals(clicked)) {
				player.openInventory(Inventorys.makeMainGUI(player));
			}
		}
}
	
	
	/**
	 * Runs the chat pipeline: mute check, then a fixed-phrase cancel, grammar, the word filter, %
	 * escaping, emojis, and finally routing to staff chat, alerts or the coloured format. Every
	 * step after the mute check sits in its else branch.
	 */
	@EventHandler (priority = EventPriority.NORMAL)
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		// While chat is muted, holders of the bypass permission speak in a fixed red format that
		// skips grammar, filter, emojis and colour. Everyone else gets the muted message and their
		// chat is cancelled.
		if(Main.instance.chatMuted == true) {
			if (e.getPlayer().hasPermission(Main.instance.getConfig().getString("Permissions.bypassMute"))) {
				// The message's % signs are doubled because setFormat treats the whole string as a
				// format pattern.
				e.setFormat(ChatColor.translateAlternateColorCodes('&', ChatColor.RED + e.getPlayer().getName() + " &8&l: " + ChatColor.RED + e.getMessage().replace("%", "%%")));
			}
			else {
				e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Chat-Is-Muted")));
				e.setCancelled(true);
			}
		}
		else {
			// Cancelling here does not end processing until the chat filter below is done.
			if(e.getMessage().contains("Connected with") && e.getMessage().contains("minechat")) {
	            e.setCancelled(true);
			}

		Player pl = e.getPlayer();
		// Chat runs on its own threads, so it reads the player's file into its own copy and leaves
		// PlayerConfig's shared file and config to the server thread.
		FileConfiguration plConfig = PlayerConfig.read(pl);
		// Amplifier and colour come from the player's own copy of their file, taken from read.
		String amplifier = plConfig.getString("stats.amplifier");
		
		// Decides later whether the message goes through the @ / # routing and the stored colour,
		// or falls back to plain white.
		String ColorPerm = Main.instance.getConfig().getString("Permissions.useColor");
		
		// The message is trimmed once here. Grammar and routing both read its first and last
		// characters, so they rely on at least one character being left.
		String noCapsmsg = e.getMessage().trim();
		String msg = noCapsmsg;
		String world = pl.getWorld().getName();
		String format = Main.instance.getConfig().getString("Format.Chat");
		
		String withPlaceholdersSet = format;
		if (Main.usePlaceholderAPI) {
			// The built-in %World% and %Player% are filled before any other placeholder expansion.
			// Afterwards every remaining % is doubled, so "50%" becomes "50%%", which the format
			// prints as a single %.
			withPlaceholdersSet = withPlaceholdersSet.replaceAll("%World%", world);
			withPlaceholdersSet = withPlaceholdersSet.replaceAll("%Player%", pl.getDisplayName());
			/*The following line is what enables PlaceholderAPI to work! */
			withPlaceholdersSet = PlaceholderAPI.setPlaceholders(e.getPlayer(), withPlaceholdersSet);
			/*Escape the remaining % characters so the chat format string stays valid.
			 */
			withPlaceholdersSet = withPlaceholdersSet.replaceAll("%", "%%");
		}
		else {
			withPlaceholdersSet = withPlaceholdersSet.replaceAll("%World%", world);
			withPlaceholdersSet = withPlaceholdersSet.replaceAll("%Player%", pl.getDisplayName());
			/*Escape the remaining % characters so the chat format string stays valid.
			 */
			withPlaceholdersSet = withPlaceholdersSet.replaceAll("%", "%%");
		}
		
		String chatFormatColor = ChatColor.translateAlternateColorCodes('&', withPlaceholdersSet);
		// Staff chat shows the account name, while the public format uses the display name.
		String staffChatFormat = ConfigVariables.StaffChatFormat.replaceAll("%Player%", pl.getName());
		// The staff copy starts from the trimmed, uncapitalised text with %World% filled in and
		// its first "@" dropped. It is sent with sendMessage, not as a format, so its % signs are
		// not doubled.
		String staffMessageUncomplete = msg.replaceAll("%World%", world);
		String StaffMessage = staffMessageUncomplete.replaceFirst("@", "");
		
		if (pl.hasPermission(ConfigVariables.useGrammarPermission)) {
			// Upper-cases only the first character: "hi there" becomes "Hi there". Text ending in
			// . ? ! or , keeps its ending, and anything else gains a period, giving "Hi there.".
			String capitalised = String.valueOf(noCapsmsg.charAt(0)).toUpperCase() + noCapsmsg.substring(1);
	        if (plConfig.getString("grammar.use").equals("1")) {
	            if (msg.charAt(msg.length() - 1) == '.')
	            {
	                msg = capitalised;
	            }
	            else if(msg.charAt(msg.length() - 1) == '?')
	            {
	            	msg = capitalised;
	            }
	            else if(msg.charAt(msg.length() - 1) == '!')
	            {
	            	msg = capitalised;
	            }
	            else if(msg.charAt(msg.length() - 1) == ',')
	            {
	            	msg = capitalised;
	            }
	            else
	            {
	            	msg = capitalised + ".";
	            }
		}
		}
		// The filter checks the original event text, not the grammar-adjusted msg.
		if (Main.instance.getConfig().getBoolean("useChatFilter")) {
		//The following is the chat filter.
		String message = e.getMessage();
        // Lower-cases the text and removes punctuation, spaces, repeated letters, more symbols and
        // digits, in that order. Example: "B.A.A.D!" becomes "baad" after the symbols go, then
        // "bad" after the repeat collapse.
        String normalised = message.toLowerCase();
		normalised = normalised.replace(".", "");
		normalised = normalised.replace(",", "");
		normalised = normalised.replace("*", "");
		normalised = normalised.replace("&", "");
		normalised = normalised.replace("(", "");
		normalised = normalised.replace(")", "");
		normalised = normalised.replace("{", "");
		normalised = normalised.replace("}", "");
		normalised = normalised.replace("!", "");
		normalised = normalised.replace("?", "");
		normalised = normalised.replace("#", "");
		//Always remove spaces
		normalised = normalised.replace(" ", "");
		// Repeated letters count once, so "baaad" is checked as "bad".
		normalised = normalised.replaceAll("(\\w)\\1+", "$1");
	    // These symbols and digits are removed only after the repeat collapse, so letters they
	    // separated are not merged by it.
	    normalised = normalised.replace("^","");
	    normalised = normalised.replace("%","");
	    normalised = normalised.replace("\u0e22\u0e03","");
	    normalised = normalised.replace("-","");
	    normalised = normalised.replace("_","");
	    normalised = normalised.replace("$","");
	    normalised = normalised.replace("1","");
	    normalised = normalised.replace("2","");
	    normalised = normalised.replace("3","");
	    normalised = normalised.replace("4","");
	    normalised = normalised.replace("5","");
	    normalised = normalised.replace("6","");
	    normalised = normalised.replace("7","");
	    normalised = normalised.replace("8","");
	    normalised = normalised.replace("9","");
	    normalised = normalised.replace("0","");
	    //Now loop through to check if there are any configured filters listed
	    for (String filterWord : Main.instance.getConfig().getStringList("Chat-Filter")) 
	    {
	        if (!pl.hasPermission(Main.instance.getConfig().getString("Permissions.bypassFilter")))
	        {
		        // Configured words get the same repeat collapse but keep their punctuation, so
		        // "baad" in the list is matched as "bad".
		        if(normalised.toLowerCase().contains(filterWord.toLowerCase().replaceAll("(\\w)\\1+", "$1"))) 
		        {
		            pl.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Chat-Filter-Message")));
		            e.setCancelled(true);
		        } 
	        }
	    }
		}
		//End chat filter
		// A cancelled message, as one the filter refused, goes no further, not even to staff.
		if (e.isCancelled()) {
			return;
		}
	    
		// Read only after the filter, because a cancelled message has already returned.
		String color = plConfig.getString("stats.chatColor");
		
		/*Escape % in the message so the chat format string stays valid.
		 */
		msg = msg.replaceAll("%", "%%");
		
                // Emoji codes are replaced only when both the config switch is on and the player
                // has the permission. They are replaced in the listed order.
                if (Main.instance.getConfig().getBoolean("Use-Emojis")) {
				if (pl.hasPermission(Main.instance.getConfig().getString("Permissions.useEmojis"))) {
					msg = msg.replace(":sun:", Emojis.sun);
					msg = msg.replace(":(", Emojis.sad);
					msg = msg.replace(":)", Emojis.happy);
					msg = msg.replace("<3",Emojis.heart);
					msg = msg.replace(":music:",Emojis.music);
					msg = msg.replace(":!:", Emojis.warn);
					msg = msg.replace(":plane:", Emojis.plane);
					msg = msg.replace(":tick:", Emojis.ok);
					msg = msg.replace(":cross:", Emojis.no);
				}
				}
		
        	// Without the colour permission, the message skips the @ and # routing and is appended
        	// in white after the format.
        	if (pl.hasPermission(ColorPerm)) {
		
		// The sender also holds the staff permission, so the loop reaches them and cancels the
		// public message. Each staff member then receives the staff format followed by
		// StaffMessage directly.
		if (msg.charAt(0) == '@') {
			if (pl.hasPermission(ConfigVariables.StaffChat)) {
			for(Player player : Bukkit.getOnlinePlayers()) {
				if (player.hasPermission(ConfigVariables.StaffChat)) {
					e.setCancelled(true);
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', staffChatFormat) + StaffMessage);
				}
			}
		}
			else {
				e.setCancelled(true);
				pl.sendMessage(ConfigVariables.ErrorMsg);
			}
		}
		else if (msg.charAt(0) == '#') {
			if (pl.hasPermission(Main.instance.getConfig().getString("Permissions.Alert"))) {
				msg = msg.replaceFirst("#", "");
				msg = ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("Messages.Alert-Prefix")) + " " + ChatColor.RED + ChatColor.translateAlternateColorCodes('&', msg);
				e.setFormat(msg);
			}
			else {
				e.setCancelled(true);
				pl.sendMessage(ConfigVariables.ErrorMsg);
			}
		}
		else {
		// Maps the stored colour code to a ChatColor. These sixteen codes must match the values
		// the colour menu saves.
		if (color.equals("1")) {
			e.setFormat(this.chatColor(msg, ChatColor.WHITE, amplifier, chatFormatColor));
		}
		else if (color.equals("2")) {
			e.setFormat(this.chatColor(msg, ChatColor.YELLOW, amplifier, chatFormatColor));
		}
		else if (color.equals("3")) {
			e.setFormat(this.chatColor(msg, ChatColor.LIGHT_PURPLE, amplifier, chatFormatColor));
		}
		else if (color.equals("4")) {
			e.setFormat(this.chatColor(msg, ChatColor.RED, amplifier, chatFormatColor));
		}
		else if (color.equals("5")) {
			e.setFormat(this.chatColor(msg, ChatColor.AQUA, amplifier, chatFormatColor));
		}
		else if (color.equals("6")) {
			e.setFormat(this.chatColor(msg, ChatColor.GREEN, amplifier, chatFormatColor));
		}
		else if (color.equals("7")) {
			e.setFormat(this.chatColor(msg, ChatColor.BLACK, amplifier, chatFormatColor));
		}
		else if (color.equals("8")) {
			e.setFormat(this.chatColor(msg, ChatColor.BLUE, amplifier, chatFormatColor));
		}
		else if (color.equals("9")) {
			e.setFormat(this.chatColor(msg, ChatColor.DARK_GRAY, amplifier, chatFormatColor));
		}
		else if (color.equals("10")) {
			e.setFormat(this.chatColor(msg, ChatColor.GRAY, amplifier, chatFormatColor));
		}
		else if (color.equals("11")) {
			e.setFormat(this.chatColor(msg, ChatColor.GOLD, amplifier, chatFormatColor));
		}
		else if (color.equals("12")) {
			e.setFormat(this.chatColor(msg, ChatColor.DARK_PURPLE, amplifier, chatFormatColor));
		}
		else if (color.equals("13")) {
			e.setFormat(this.chatColor(msg, ChatColor.DARK_RED, amplifier, chatFormatColor));
		}
		else if (color.equals("14")) {
			e.setFormat(this.chatColor(msg, ChatColor.DARK_AQUA, amplifier, chatFormatColor));
		}
		else if (color.equals("15")) {
			e.setFormat(this.chatColor(msg, ChatColor.DARK_GREEN, amplifier, chatFormatColor));
		}
		else if (color.equals("16")) {
			e.setFormat(this.chatColor(msg, ChatColor.DARK_BLUE, amplifier, chatFormatColor));
		}
		else {
		// With no known colour code, setFormat is not called, so the message is not cancelled and
		// keeps its existing format. The player is told to choose a colour, and the colour menu
		// opens.
		pl.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cError! You need to select a ChatColor!"));
		// Chat runs off the server thread, so the menu is opened on the server's next tick.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.instance, new Runnable() {
			@Override
			public void run() {
				pl.openInventory(Inventorys.makeColorGUI(pl));
			}
		});
		}
	}
        }
        else {
        // Here & codes inside the message are not translated, unlike in chatColor.
        msg = chatFormatColor + ChatColor.WHITE + msg;
        e.setFormat(msg);
        }
}
	}
	
	/**
	 * Each run first schedules the next one, so the broadcast list repeats every Delay seconds;
	 * for example, 30 gives 600 ticks. The switch is checked on each run, so turning it off stops
	 * the loop after the round already scheduled. The loop must be started by one outside call.
	 */
	public static void broadcast() {
		if (Main.instance.getConfig().getBoolean("useBroadcasts")) {
		Bukkit.getScheduler().scheduleAsyncDelayedTask(Main.instance, new Runnable() {
		    @Override
			public void run() {
		    	//Schedule the next round before sending this one
		    	broadcast();
		    	// Every configured line is sent in the same round, one after another.
		    	for (String msg : Main.instance.getConfig().getStringList("Broadcasts")) {
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', msg));	
		    	}
		    }
		}, Main.instance.getConfig().getInt("Delay") * 20L);
	}
	}
	
	/**
	 * Joins the format prefix, the colour, the style for the amplifier code and the message with &
	 * codes translated. Example: RED with "3" yields the prefix, then red, then bold, then the
	 * text. Any code outside "1" to "6" returns msg unchanged and without the prefix.
	 */
	public String chatColor(String msg, ChatColor color, String amplifier, String chatFormatColor) {
		if (amplifier.equals("1")) {
			msg = chatFormatColor + color + ChatColor.translateAlternateColorCodes('&', msg);
		}
		else if (amplifier.equals("2")) {
			msg = chatFormatColor + color + ChatColor.ITALIC + ChatColor.translateAlternateColorCodes('&', msg);
		}
		else if (amplifier.equals("3")) {
			msg = chatFormatColor + color + ChatColor.BOLD + ChatColor.translateAlternateColorCodes('&', msg);
		}
		else if (amplifier.equals("4")) {
			msg = chatFormatColor + color + ChatColor.MAGIC + ChatColor.translateAlternateColorCodes('&', msg);
		}
		else if (amplifier.equals("5")) {
			msg = chatFormatColor + color + ChatColor.UNDERLINE + ChatColor.translateAlternateColorCodes('&', msg);
		}
		else if (amplifier.equals("6")) {
			msg = chatFormatColor + color + ChatColor.STRIKETHROUGH + ChatColor.translateAlternateColorCodes('&', msg);
		}
		return msg;
		
	}
	
	/**
	 * Relays each command to every other online player who has the see-commands permission and has
	 * their own commandspy.use set to "1". The relay uses the action bar or chat, depending on
	 * CommandSpy.ActionBar.
	 */
	@EventHandler
	public void spy(PlayerCommandPreprocessEvent e) {
		Player pl = e.getPlayer();
		// Removes the first "/" only: "/spawn home" is shown as "spawn home".
		String cmd = e.getMessage().replaceFirst("/", "");
		String color = ChatColor.translateAlternateColorCodes('&', Main.instance.getConfig().getString("CommandSpy.Color"));

		if(Main.instance.getConfig().getBoolean("CommandSpy.Use") == true ) {
		    for (Player pla : Bukkit.getOnlinePlayers())
		    {
		      if (pl.getName() != pla.getName()) {
		        if (pla.hasPermission(Main.instance.getConfig().getString("Permissions.seeCommands"))) {
		        	// Loading switches the shared PlayerConfig to this watcher's file, so the
		        	// toggle read next is theirs.
		        	PlayerConfig.load(pla);
		    		if (PlayerConfig.get().getString("commandspy.use").equals("1")) {
		    			if (Main.instance.getConfig().getBoolean("CommandSpy.ActionBar") == true) {
			        	      ActionBar.send(pla, color + pl.getName() + ChatColor.DARK_GRAY + ChatColor.BOLD + " : " + color + cmd);
		        		}
			    		else {
			    			pla.sendMessage(color + pl.getName() + ChatColor.DARK_GRAY + ChatColor.BOLD + " : " + color + cmd);
			    		}
		        		}
		        }
		      }
		    }
		}
	}
}
