// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A dropped item, such as a fishing catch. */
public interface Item extends Entity {
    ItemStack getItemStack();
}
