// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.event;

/** A class whose @EventHandler methods receive events once registered. */
public interface Listener {
}
