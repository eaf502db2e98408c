// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/** The running server, as a plug-in sees it. */
public interface Server {
    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    CommandSender getConsoleSender();

    Inventory createInventory(Player owner, int size, String title);
}
