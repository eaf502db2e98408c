// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Registers listeners and turns plug-ins off. */
public interface PluginManager {
    void registerEvents(Listener listener, JavaPlugin plugin);

    /** Marks the plug-in disabled and drops its listeners. */
    void disablePlugin(JavaPlugin plugin);
}
