// Part of the stand-in server, not the project's code: a player, whose screen is printed lines.
package standin;

import java.io.PrintStream;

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

    /** The view in front of the player: the open inventory, or else their own. */
    InventoryView view() {
        return new InventoryView(open == null ? OWN_INVENTORY : open.title);
    }

    /** The item in that slot of the view; the player's own inventory holds nothing. */
    ItemStack itemAt(int slot) {
        return open == null ? null : open.getItem(slot);
    }
}
