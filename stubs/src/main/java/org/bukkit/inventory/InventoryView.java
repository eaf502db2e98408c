// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.inventory;

/** The window a player has open, with its title. */
public class InventoryView {
    private final String title;

    public InventoryView(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
