// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit;

/** Chat colours; each prints as the section sign followed by its code. */
public enum ChatColor {
    BLUE('9'), AQUA('b'), RED('c'), GOLD('6'), GREEN('a'), WHITE('f'), DARK_GREEN('2');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
