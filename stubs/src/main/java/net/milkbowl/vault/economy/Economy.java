// Stand-in for Vault's API, which no reachable registry serves: only the members this plug-in calls.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/** The economy service an economy plug-in registers with the server. */
public interface Economy {
    double getBalance(Player player);

    /**
     * Void here; Vault returns an EconomyResponse.
     */
    void depositPlayer(Player player, double amount);

    void withdrawPlayer(Player player, double amount);
}
