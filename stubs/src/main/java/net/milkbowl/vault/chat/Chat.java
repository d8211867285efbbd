/* Stand-in for the Vault API: only the members that the plugins call. */
package net.milkbowl.vault.chat;

public abstract class Chat {
}
