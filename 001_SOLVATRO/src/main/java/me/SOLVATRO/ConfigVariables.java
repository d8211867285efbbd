/*
 * Reads permission names, messages, a menu title and one ItemStack from the plugin config into
 * package-visible static fields when the class is first initialized. Main.instance and its config
 * must be ready before any field is first touched, because every initializer calls through them.
 * Each value is read once, and reloadConfig does not refresh it. ErrorMsg and StaffChatFormat take
 * their raw text from the field declared just above them and turn '&' codes into color codes, so
 * each raw field must stay declared first.
 */
package me.SOLVATRO;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

public class ConfigVariables {

	static String ErrorMsgRaw = Main.instance.getConfig().getString("Messages.NoPermissions");
	  static String ErrorMsg = ChatColor.translateAlternateColorCodes('&', ErrorMsgRaw);
	  static String ColorPerm = Main.instance.getConfig().getString("Permissions.useColor");
	  static String ClearPerm = Main.instance.getConfig().getString("Permissions.chatClear");
	  static String StaffChat = Main.instance.getConfig().getString("Permissions.staffChat");
	  static String StaffChatFormatRaw = Main.instance.getConfig().getString("Format.StaffChat");
	  static String StaffChatFormat = ChatColor.translateAlternateColorCodes('&', StaffChatFormatRaw);

	  static String InventoryGUIPerm = Main.instance.getConfig().getString("GUI-Permissions.openColor");
	  static String AmplifierInventoryGUIPerm = Main.instance.getConfig().getString("GUI-Permissions.openAmplifier");
	  static String ClearGUIName = Main.instance.getConfig().getString("Chat-Clear-GUI-Name");

	  /**
	   * The ColorPermissions keys are the sixteen color code characters 0-9 and a-f, each naming
	   * the permission the ChatColor command checks for that code.
	   */
	  static String InventoryGUIStar = Main.instance.getConfig().getString("GUI-Permissions.openAllInventorys");
	  static String InventoryGUI1 = Main.instance.getConfig().getString("ColorPermissions.1");
	  static String InventoryGUI2 = Main.instance.getConfig().getString("ColorPermissions.2");
	  static String InventoryGUI3 = Main.instance.getConfig().getString("ColorPermissions.3");
	  static String InventoryGUI4 = Main.instance.getConfig().getString("ColorPermissions.4");
	  static String InventoryGUI5 = Main.instance.getConfig().getString("ColorPermissions.5");
	  static String InventoryGUI6 = Main.instance.getConfig().getString("ColorPermissions.6");
	  static String InventoryGUI7 = Main.instance.getConfig().getString("ColorPermissions.7");
	  static String InventoryGUI8 = Main.instance.getConfig().getString("ColorPermissions.8");
	  static String InventoryGUI9 = Main.instance.getConfig().getString("ColorPermissions.9");
	  static String InventoryGUI0 = Main.instance.getConfig().getString("ColorPermissions.0");
	  static String InventoryGUIa = Main.instance.getConfig().getString("ColorPermissions.a");
	  static String InventoryGUIb = Main.instance.getConfig().getString("ColorPermissions.b");
	  static String InventoryGUIc = Main.instance.getConfig().getString("ColorPermissions.c");
	  static String InventoryGUId = Main.instance.getConfig().getString("ColorPermissions.d");
	  static String InventoryGUIe = Main.instance.getConfig().getString("ColorPermissions.e");
	  static String InventoryGUIf = Main.instance.getConfig().getString("ColorPermissions.f");
	  
	  /**
	   * Reads the same key as AmplifierInventoryGUIPerm; the ChatAmplifier command uses this
	   * field.
	   */
	  static String ChatAmplifierPermission = Main.instance.getConfig().getString("GUI-Permissions.openAmplifier");
	  static String useGrammarPermission = Main.instance.getConfig().getString("Permissions.useGrammar");
	  
	  static String italicPermission = Main.instance.getConfig().getString("AmplifierPermissions.Italic");
	  static String boldPermission = Main.instance.getConfig().getString("AmplifierPermissions.Bold");
	  static String magicPermission = Main.instance.getConfig().getString("AmplifierPermissions.Magic");
	  static String underlinePermission = Main.instance.getConfig().getString("AmplifierPermissions.Underline");
	  static String strikethroughPermission = Main.instance.getConfig().getString("AmplifierPermissions.Strikethrough");

	  /**
	   * Unlike the other fields, this one is a serialized ItemStack read with getItemStack, which
	   * yields null when the key holds no item.
	   */
	  static ItemStack ColorGUIBlock = Main.instance.getConfig().getItemStack("Color-GUI-Materials");

	  static String ClearSelfPerm = Main.instance.getConfig().getString("Permissions.clearOwnChat");
	  static String ClearAllPerm = Main.instance.getConfig().getString("Permissions.clearGlobalChat");

}
