/* Stand-in for an economy plugin behind Vault: balances kept in memory, starting at 0. */
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {
	private final Map<UUID, Double> balances = new HashMap<>();

	@Override
	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	/** Fails, changing nothing, when the amount is negative or more than the balance. */
	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		double balance = getBalance(player);
		if (amount < 0 || amount > balance) {
			return new EconomyResponse(ResponseType.FAILURE);
		}
		balances.put(player.getUniqueId(), balance - amount);
		return new EconomyResponse(ResponseType.SUCCESS);
	}

	@Override
	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		double balance = getBalance(player);
		if (amount < 0) {
			return new EconomyResponse(ResponseType.FAILURE);
		}
		balances.put(player.getUniqueId(), balance + amount);
		return new EconomyResponse(ResponseType.SUCCESS);
	}
}
