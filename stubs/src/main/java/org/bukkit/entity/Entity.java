// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.entity;

/** Anything in the world that is not a block. */
public interface Entity {
}
