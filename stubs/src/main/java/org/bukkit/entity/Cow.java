// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.entity;

/** A cow. */
public interface Cow extends LivingEntity {
}
