// Part of the stand-in server, not the project's code: a player, whose screen is printed lines.
package standin;

import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player who joined; what they are shown is printed behind their name. */
class StandinPlayer implements Player {
    /** The title of the view of a player's own inventory. */
    static final String OWN_INVENTORY = "Crafting";

    private final String name;
    private final PrintStream out;
    private final StandinInventory own = new StandinInventory(36, OWN_INVENTORY);
    private StandinInventory open;

    StandinPlayer(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + StandinServer.plain(message));
    }

    @Override
    public void openInventory(Inventory inventory) {
        open = (StandinInventory) inventory;
        out.println("[" + name + "] opens \"" + StandinServer.plain(open.title) + "\"");
        for (int slot = 0; slot < open.slots.length; slot++) {
            ItemStack item = open.slots[slot];
            if (item != null) {
                String lore = item.getItemMeta().getLore() == null ? "" : " " + item.getItemMeta().getLore();
                out.println(StandinServer.plain("  slot " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"" + lore));
            }
        }
    }

    @Override
    public void closeInventory() {
        if (open != null) {
            open = null;
            out.println("[" + name + "] closes the inventory");
        }
    }

    /** The view in front of the player: the open inventory above their own, or else their own alone. */
    InventoryView view() {
        return open == null ? new InventoryView(OWN_INVENTORY, own) : new InventoryView(open.title, open);
    }

    /** The inventory holding that slot of the view: the open one's slots come first, then the player's own. */
    StandinInventory inventoryAt(int slot) {
        return open != null && slot < open.slots.length ? open : own;
    }

    /** The item in that slot of the view, or null for an empty slot or one outside the window. */
    ItemStack itemAt(int slot) {
        StandinInventory inventory = inventoryAt(slot);
        return inventory.getItem(inventory == own && open != null ? slot - open.slots.length : slot);
    }

    /** Puts one item of the material in the first empty slot of the player's own inventory. */
    void pickUp(Material material) {
        for (int slot = 0; slot < own.slots.length; slot++) {
            if (own.slots[slot] == null) {
                own.setItem(slot, new ItemStack(material, 1));
                out.println("[" + name + "] picks up " + material + " into slot " + slot + " of their own inventory");
                return;
            }
        }
        throw new IllegalStateException(name + "'s inventory is full");
    }
}
