// Stand-in for Vault's Economy: balances held in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Economy {

	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	/**
	 * Returns nothing, where Vault's withdrawPlayer returns an EconomyResponse.
	 */
	public void withdrawPlayer(Player player, double amount) {
		setBalance(player, getBalance(player) - amount);
	}

	public void depositPlayer(Player player, double amount) {
		setBalance(player, getBalance(player) + amount);
	}

	private void setBalance(Player player, double balance) {
		Bukkit.getServer().print("[" + player.getName() + " balance] " + getBalance(player) + " -> " + balance);
		balances.put(player.getName(), balance);
	}
}
