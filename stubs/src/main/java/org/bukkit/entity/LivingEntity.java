// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.entity;

/** An entity that lives and can be killed. */
public interface LivingEntity extends Entity {
    /** The player who killed it, or null. */
    Player getKiller();
}
