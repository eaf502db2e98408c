// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.inventory;

/** A set of item slots, such as a chest menu. */
public interface Inventory {
    void setItem(int index, ItemStack item);
}
