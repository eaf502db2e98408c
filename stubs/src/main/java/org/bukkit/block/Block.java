// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;

/** A block in the world. */
public interface Block {
    Material getType();
}
