// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.inventory;

/** The window a player has open, with its title; its top inventory sits above the player's own. */
public class InventoryView {
    private final String title;
    private final Inventory topInventory;

    public InventoryView(String title, Inventory topInventory) {
        this.title = title;
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public String getTitle() {
        return title;
    }
}
