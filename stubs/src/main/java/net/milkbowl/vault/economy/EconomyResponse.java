/* Stand-in for the Vault API: only the members that the plugins call. */
package net.milkbowl.vault.economy;

public class EconomyResponse {
	public enum ResponseType {
		SUCCESS, FAILURE
	}

	public final ResponseType type;

	public EconomyResponse(ResponseType type) {
		this.type = type;
	}

	public boolean transactionSuccess() {
		return type == ResponseType.SUCCESS;
	}
}
