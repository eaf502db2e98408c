// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.event;

/** An event that a listener may cancel, so that what it tells of does not happen. */
public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
