/* Stand-in for the Vault API: only the members that the plugins call. */
package net.milkbowl.vault.permission;

public abstract class Permission {
}
