/*
 * Builds the two kit menus: a fixed nine-slot kit picker and a 45-slot shop that varies per
 * player. Every icon is a static ItemStack made once when the class loads. createIcons sets a
 * display name with & colour codes translated, and createColorIcon also tints a stained glass
 * pane. Prices and the sell amount are read from the plugin config during that load, so
 * Main.instance must already be set, and later config changes do not reach these labels. makeShop
 * loads the player's own data and swaps each kit's price and buy icons for an owned marker.
 */
package me.SOLVATRO;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Inventorys {

	static String invTitle = ChatColor.BLUE.toString() + ChatColor.BOLD + "Select A Kit";
	static String shopInvTitle = ChatColor.BLUE.toString() + ChatColor.BOLD + "Kit Shop";
	public static ItemStack Reset = createIcons(Material.GRASS, "&fDefault");
	public static ItemStack Speedster = createIcons(Material.FEATHER, "&c&lSpeedster");
	public static ItemStack Blocky = createIcons(Material.BEDROCK, "&3&lBlocky");
	public static ItemStack Jumper = createIcons(Material.RABBIT_FOOT, "&a&lJumper");
	public static ItemStack Ninja = createIcons(Material.STICK, "&7&lNinja");
	public static ItemStack Sniper = createIcons(Material.BOW, "&9&lSniper");
	public static ItemStack Exit = createIcons(Material.BARRIER, "&c&lExit");
	
	public static ItemStack SpeedsterBuy = createIcons(Material.FEATHER, "&c&lBuy Speedster");
	public static ItemStack BlockyBuy = createIcons(Material.BEDROCK, "&3&lBuy Blocky");
	public static ItemStack JumperBuy = createIcons(Material.RABBIT_FOOT, "&a&lBuy Jumper");
	public static ItemStack NinjaBuy = createIcons(Material.STICK, "&7&lBuy Ninja");
	public static ItemStack SniperBuy = createIcons(Material.BOW, "&9&lBuy Sniper");
	public static ItemStack reset = createIcons(Material.REDSTONE, "&cReset Kits");
	
	/**
	 * getString keeps the value as written in the config, so the label shows it verbatim.
	 */
	public static ItemStack SpeedsterBuyPrice = createIcons(Material.PAPER, "&c&lPrice: " + Main.instance.getConfig().getString("Money.Speedster-Price"));
	public static ItemStack BlockyBuyPrice = createIcons(Material.PAPER, "&3&lPrice: " + Main.instance.getConfig().getString("Money.Blocky-Price"));
	public static ItemStack JumperBuyPrice = createIcons(Material.PAPER, "&a&lPrice: " + Main.instance.getConfig().getString("Money.Jumper-Price"));
	public static ItemStack NinjaBuyPrice = createIcons(Material.PAPER, "&7&lPrice: " + Main.instance.getConfig().getString("Money.Ninja-Price"));
	public static ItemStack SniperBuyPrice = createIcons(Material.PAPER, "&9&lPrice: " + Main.instance.getConfig().getString("Money.Sniper-Price"));
	
	/**
	 * A name of colour codes plus one space gives the filler pane an almost blank tooltip.
	 */
	public static ItemStack Empty = createColorIcon(DyeColor.GRAY, Material.STAINED_GLASS_PANE, "&8&l ");
	public static ItemStack alreadyOwned = createColorIcon(DyeColor.GREEN, Material.STAINED_GLASS_PANE, "&a&lYou already own this!");
	/**
	 * getInt falls back to 0 when the key is absent, so the label would then read $0.
	 */
	static int Money = Main.instance.getConfig().getInt("Money.Sell-Price");
	public static ItemStack resetPrice = createColorIcon(DyeColor.RED, Material.STAINED_GLASS_PANE, "&cSelling Your Kits Earns You $" + Money);
	
	public static ItemStack createIcons(Material material, String name){
		ItemStack icon = new ItemStack(material);
		ItemMeta iconMeta = icon.getItemMeta();
		iconMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		icon.setItemMeta(iconMeta);
		
		return icon;
	}
	
	public static ItemStack createColorIcon(DyeColor woolColor, Material block, String itemName){
		ItemStack stack = createIcons(block, ChatColor.translateAlternateColorCodes('&', itemName));
		
		// Stained glass panes share one Material here, so the colour comes from the item's damage
		// value, taken from the dye's wool data.
		stack.setDurability(woolColor.getWoolData());
		return stack;
		
	}
	
	public static Inventory makeGUI(Player pl){
	// A dropper inventory has nine slots in a 3x3 grid. Kits fill slots 0 to 5, Exit sits in slot
	// 7, and slots 6 and 8 stay empty.
	Inventory KitInv = Bukkit.getServer().createInventory(null, InventoryType.DROPPER, invTitle);
		KitInv.setItem(0, Reset);
		KitInv.setItem(1, Speedster);
		KitInv.setItem(2, Blocky);
		KitInv.setItem(3, Jumper);
		KitInv.setItem(4, Ninja);
		KitInv.setItem(5, Sniper);
		KitInv.setItem(7, Exit);
			
		return KitInv;
	}
	
	public static Inventory makeShop(Player pl){
		// 45 slots make five rows of nine. Each kit's price sits in row two (10 to 14) with its
		// buy button two rows below (28 to 32, i.e. +18), and the reset pair uses 16 and 34. Gray
		// panes fill the outer rows and the side slots, leaving 15 and 33 empty.
		Inventory ShopInv = Bukkit.getServer().createInventory(null, 45, shopInvTitle);
			// The reads below go through the static PlayerConfig.config, so it must be loaded for
			// this player first.
			PlayerConfig.load(pl);
				
					// Only a stored Boolean true counts as owned; a string "true" does not. The
					// key must exist, because the call is made on what get returns.
					if(	PlayerConfig.config.get("speedsterOwned").equals(true)){
						ShopInv.setItem(10, alreadyOwned);
						ShopInv.setItem(28, alreadyOwned);
					}else{
						ShopInv.setItem(10, SpeedsterBuyPrice);
						ShopInv.setItem(28, SpeedsterBuy);
					}
					
					if(	PlayerConfig.config.get("blockyOwned").equals(true)){
						ShopInv.setItem(11, alreadyOwned);
						ShopInv.setItem(29, alreadyOwned);
					}else{
						ShopInv.setItem(11, BlockyBuyPrice);
						ShopInv.setItem(29, BlockyBuy);
					}
					
					if(	PlayerConfig.config.get("jumperOwned").equals(true)){
						ShopInv.setItem(12, alreadyOwned);
						ShopInv.setItem(30, alreadyOwned);
					}else{
						ShopInv.setItem(12, JumperBuyPrice);
						ShopInv.setItem(30, JumperBuy);
					}
					
					if(	PlayerConfig.config.get("ninjaOwned").equals(true)){
						ShopInv.setItem(13, alreadyOwned);
						ShopInv.setItem(31, alreadyOwned);
					}else{
						ShopInv.setItem(13, NinjaBuyPrice);
						ShopInv.setItem(31, NinjaBuy);
					}
					
					if(	PlayerConfig.config.get("sniperOwned").equals(true)){
						ShopInv.setItem(14, alreadyOwned);
						ShopInv.setItem(32, alreadyOwned);
					}else{
						ShopInv.setItem(14, SniperBuyPrice);
						ShopInv.setItem(32, SniperBuy);
					}
					
					ShopInv.setItem(16, resetPrice);
					ShopInv.setItem(34, reset);
					
					ShopInv.setItem(0, Empty);
					ShopInv.setItem(1, Empty);
					ShopInv.setItem(2, Empty);
					ShopInv.setItem(3, Empty);
					ShopInv.setItem(4, Empty);
					ShopInv.setItem(5, Empty);
					ShopInv.setItem(6, Empty);
					ShopInv.setItem(7, Empty);
					ShopInv.setItem(8, Empty);
					ShopInv.setItem(9, Empty);
					
					ShopInv.setItem(17, Empty);
					
					ShopInv.setItem(18, Empty);
					ShopInv.setItem(19, Empty);
					ShopInv.setItem(20, Empty);
					ShopInv.setItem(21, Empty);
					ShopInv.setItem(22, Empty);
					ShopInv.setItem(23, Empty);
					ShopInv.setItem(24, Empty);
					ShopInv.setItem(25, Empty);
					ShopInv.setItem(26, Empty);
					
					ShopInv.setItem(27, Empty);
					
					ShopInv.setItem(35, Empty);
					
					ShopInv.setItem(36, Empty);
					ShopInv.setItem(37, Empty);
					ShopInv.setItem(38, Empty);
					ShopInv.setItem(39, Empty);
					ShopInv.setItem(40, Empty);
					ShopInv.setItem(41, Empty);
					ShopInv.setItem(42, Empty);
					ShopInv.setItem(43, Empty);
					ShopInv.setItem(44, Empty);
		return ShopInv;
	}
}
