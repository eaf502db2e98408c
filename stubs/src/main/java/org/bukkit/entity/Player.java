// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** A player on the server. */
public interface Player extends CommandSender {
    String getName();

    String getDisplayName();

    void openInventory(Inventory inventory);

    void closeInventory();
}
