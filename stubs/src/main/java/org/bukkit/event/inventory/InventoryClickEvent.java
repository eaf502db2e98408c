// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player clicks a slot of the inventory view in front of them. */
public class InventoryClickEvent implements Cancellable {
    private final InventoryView view;
    private final Player whoClicked;
    private final Inventory clickedInventory;
    private final ItemStack currentItem;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, Player whoClicked, Inventory clickedInventory, ItemStack currentItem, ClickType click) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.clickedInventory = clickedInventory;
        this.currentItem = currentItem;
        this.click = click;
    }

    /**
     * Typed Player here; Bukkit returns HumanEntity, which needs a cast.
     */
    public Player getWhoClicked() {
        return whoClicked;
    }

    public InventoryView getView() {
        return view;
    }

    /** The inventory of the view that holds the clicked slot: its top or its bottom one. */
    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    /** The item in the clicked slot, or null for an empty slot. */
    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public ClickType getClick() {
        return click;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
