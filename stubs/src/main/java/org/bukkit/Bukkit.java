// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

/** Static access to the running server. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static void setServer(Server running) {
        // Replaces any earlier server; Bukkit throws on a second one.
        server = running;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        return server.createInventory(owner, size, title);
    }
}
