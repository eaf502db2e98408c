// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.command;

/** Whoever types a command: a player or the console. */
public interface CommandSender {
    void sendMessage(String message);
}
