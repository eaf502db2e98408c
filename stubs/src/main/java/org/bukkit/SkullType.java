// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit;

/** Kinds of head. */
public enum SkullType {
    PLAYER
}
