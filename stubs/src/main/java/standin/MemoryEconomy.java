// Stand-in for an economy plug-in, as one registers with a real server: balances kept in memory for this run.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.Player;

/** Balances by player name, starting at 0. */
public class MemoryEconomy implements Economy {
    private final Map<String, Double> balances = new HashMap<>();

    @Override
    public double getBalance(Player player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    @Override
    public void depositPlayer(Player player, double amount) {
        balances.put(player.getName(), getBalance(player) + amount);
    }

    @Override
    public void withdrawPlayer(Player player, double amount) {
        balances.put(player.getName(), getBalance(player) - amount);
    }
}
