// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.command;

/** A command known to the server. */
public abstract class Command {
}
