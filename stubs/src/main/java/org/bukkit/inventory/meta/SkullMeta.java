// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.inventory.meta;

/** The meta of a head, which shows its owner's skin. */
public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
