// Part of the stand-in server, not the project's code: a chest inventory.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A chest inventory with its title and slots. */
class StandinInventory implements Inventory {
    final String title;
    final ItemStack[] slots;

    StandinInventory(int size, String title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    /** The item in the slot, or null for an empty slot or one outside the inventory. */
    ItemStack getItem(int index) {
        return index >= 0 && index < slots.length ? slots[index] : null;
    }
}
