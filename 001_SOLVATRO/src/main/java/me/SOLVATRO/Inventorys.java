/*
 * Builds the plugin's chest menus. Every item is made once when the class loads: each is a clone
 * given a display name with its & codes turned into colours. The four make methods each create a
 * fresh inventory and put those shared stacks into fixed slots. allowed puts errorItem in place of
 * a gated item when the player holds neither its permission nor the one for all menus. Titles and
 * the colour block are read from ConfigVariables at class load, so later changes there don't reach
 * them.
 */
package me.SOLVATRO;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The menus and their items. Events tells the menus apart by title and the items by equals, so
 * every title and item here must stay unique.
 */
public class Inventorys {

	/**
	 * toString makes the first operand a String, so the + joins text; two ChatColor values can't
	 * be added with +.
	 */
	static String mainInvTitle = ChatColor.DARK_AQUA.toString() + ChatColor.BOLD + "Chat Menu";
	static String colorInvTitle = ChatColor.DARK_AQUA.toString() + ChatColor.BOLD + "Chat Colors";
	static String amplifierInvTitle = ChatColor.DARK_AQUA.toString() + ChatColor.BOLD + "Chat Styles";
	/**
	 * The clear menu's title is the configured name with its & codes translated.
	 */
	static String clearTitle = ChatColor.translateAlternateColorCodes('&', ConfigVariables.ClearGUIName);

	/**
	 * createIcon clones the configured block, so the stack held in ConfigVariables keeps its own
	 * name.
	 */
	static ItemStack colorGui = createIcon(ConfigVariables.ColorGUIBlock, "&b&lChat Color");
	static ItemStack amplifierGui = createIcon(new ItemStack(Material.BOOK_AND_QUILL), "&d&lChat Style");

	static ItemStack bold = createIcon(new ItemStack(Material.PAPER), "&f&lBold");
	static ItemStack italic = createIcon(new ItemStack(Material.PAPER), "&f&oItalic");
	static ItemStack magic = createIcon(new ItemStack(Material.PAPER), "&f&kMagic");
	static ItemStack underline = createIcon(new ItemStack(Material.PAPER), "&f&nUnderline");
	static ItemStack strikethrough = createIcon(new ItemStack(Material.PAPER), "&f&mStrikethrough");
	static ItemStack normal = createIcon(new ItemStack(Material.PAPER), "&fNormal");
	static ItemStack backbutton = createIcon(new ItemStack(Material.ARROW), "&c&lBack");

	/**
	 * Each wool's name starts with the chat colour code it stands for, and the dye only tints the
	 * icon: woolc, for example, is pink wool named with &c.
	 */
	static ItemStack woolf = createWool(DyeColor.WHITE, "&f&lWhite");
	static ItemStack woole = createWool(DyeColor.YELLOW, "&e&lYellow");
	static ItemStack woold = createWool(DyeColor.MAGENTA, "&d&lPink");
	static ItemStack woolc = createWool(DyeColor.PINK, "&c&lLight Red");
	static ItemStack woolb = createWool(DyeColor.LIGHT_BLUE, "&b&lLight Blue");
	static ItemStack woola = createWool(DyeColor.LIME, "&a&lLight Green");
	static ItemStack wool9 = createWool(DyeColor.BLUE, "&9&lBlue");
	static ItemStack wool8 = createWool(DyeColor.GRAY, "&8&lDark Gray");
	static ItemStack wool7 = createWool(DyeColor.SILVER, "&7&lLight Gray");
	static ItemStack wool6 = createWool(DyeColor.ORANGE, "&6&lGold");
	static ItemStack wool5 = createWool(DyeColor.PURPLE, "&5&lDark Purple");
	static ItemStack wool4 = createWool(DyeColor.RED, "&4&lRed");
	static ItemStack wool3 = createWool(DyeColor.CYAN, "&3&lDark Aqua");
	static ItemStack wool2 = createWool(DyeColor.GREEN, "&2&lGreen");
	static ItemStack wool1 = createWool(DyeColor.BLUE, "&1&lDark Blue");
	static ItemStack wool0 = createWool(DyeColor.BLACK, "&0&lBlack");
	static ItemStack grammar = createIcon(new ItemStack(Material.BOOK), "&e&lToggle Grammar");
	/**
	 * One shared barrier stack fills the slot of any item the player may not use, in every menu.
	 */
	static ItemStack errorItem = createIcon(new ItemStack(Material.BARRIER), "&c&lNo Permission");

	static ItemStack clearMyself = createIcon(new ItemStack(Material.PAPER), "&a&lClear Your Chat");
	static ItemStack clearAll = createIcon(new ItemStack(Material.PAPER), "&c&lClear Everyone's Chat");

	/**
	 * Works on a clone, so the passed stack keeps its name. The item must have meta, because the
	 * result of getItemMeta is used without a check.
	 */
	public static ItemStack createIcon(ItemStack item, String name) {
		ItemStack icon = item.clone();
		ItemMeta iconMeta = icon.getItemMeta();
		iconMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		icon.setItemMeta(iconMeta);
		return icon;
	}

	/**
	 * The dye's legacy wool data value picks the block colour; black, for example, lists as
	 * WOOL:15.
	 */
	public static ItemStack createWool(DyeColor color, String name) {
		return createIcon(new ItemStack(Material.WOOL, 1, color.getWoolData()), name);
	}

	// A player sees an item only with its permission or the one for all menus; errorItem otherwise.
	static ItemStack allowed(Player pl, String permission, ItemStack item) {
		// Either permission returns the shared item itself, so the menu holds the same stacks that
		// are compared on a click.
		if (pl.hasPermission(permission) || pl.hasPermission(ConfigVariables.InventoryGUIStar)) {
			return item;
		}
		return errorItem;
	}

	public static Inventory makeMainGUI(Player pl) {
		// Has no holder and one row of nine slots. These two items are not gated, so anyone who
		// opens the menu sees both.
		Inventory inv = Bukkit.getServer().createInventory(null, 9, mainInvTitle);
		inv.setItem(3, colorGui);
		inv.setItem(5, amplifierGui);
		return inv;
	}

	// Slots 0-15 hold the colours from &f down to &0, 18 the back button and 22 grammar.
	public static Inventory makeColorGUI(Player pl) {
		Inventory inv = Bukkit.getServer().createInventory(null, 27, colorInvTitle);
		// wools and permissions are parallel: entry i of one belongs to entry i of the other, so
		// adding or moving a colour must change both.
		ItemStack[] wools = {woolf, woole, woold, woolc, woolb, woola, wool9, wool8, wool7, wool6, wool5, wool4, wool3, wool2, wool1, wool0};
		String[] permissions = {ConfigVariables.InventoryGUIf, ConfigVariables.InventoryGUIe, ConfigVariables.InventoryGUId, ConfigVariables.InventoryGUIc,
				ConfigVariables.InventoryGUIb, ConfigVariables.InventoryGUIa, ConfigVariables.InventoryGUI9, ConfigVariables.InventoryGUI8,
				ConfigVariables.InventoryGUI7, ConfigVariables.InventoryGUI6, ConfigVariables.InventoryGUI5, ConfigVariables.InventoryGUI4,
				ConfigVariables.InventoryGUI3, ConfigVariables.InventoryGUI2, ConfigVariables.InventoryGUI1, ConfigVariables.InventoryGUI0};
		// The loop runs over wools.length, so permissions must be at least as long.
		for (int i = 0; i < wools.length; i++) {
			inv.setItem(i, allowed(pl, permissions[i], wools[i]));
		}
		inv.setItem(18, backbutton);
		inv.setItem(22, grammar);
		return inv;
	}

	public static Inventory makeAmplifierGUI(Player pl) {
		// Slots 0-4 are gated by each style's permission, Normal in slot 5 is open to all, and
		// Back sits in the last slot, 8.
		Inventory inv = Bukkit.getServer().createInventory(null, 9, amplifierInvTitle);
		inv.setItem(0, allowed(pl, ConfigVariables.boldPermission, bold));
		inv.setItem(1, allowed(pl, ConfigVariables.italicPermission, italic));
		inv.setItem(2, allowed(pl, ConfigVariables.magicPermission, magic));
		inv.setItem(3, allowed(pl, ConfigVariables.underlinePermission, underline));
		inv.setItem(4, allowed(pl, ConfigVariables.strikethroughPermission, strikethrough));
		inv.setItem(5, normal);
		inv.setItem(8, backbutton);
		return inv;
	}

	public static Inventory makeClearGUI(Player pl) {
		// Slot 3 clears the player's own chat and slot 5 everyone's; each shows as errorItem
		// without its permission.
		Inventory inv = Bukkit.getServer().createInventory(null, 9, clearTitle);
		inv.setItem(3, allowed(pl, ConfigVariables.ClearSelfPerm, clearMyself));
		inv.setItem(5, allowed(pl, ConfigVariables.ClearAllPerm, clearAll));
		return inv;
	}
}
