// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A stack of items of one type, with its meta. A player head's meta is a SkullMeta. The amount is
 * not kept: nothing reads it.
 */
public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.meta = type == Material.PLAYER_HEAD ? new HeadMeta() : new Meta();
    }

    public ItemStack(Material type, int amount, short damage) {
        this(type, amount);
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta;
        return true;
    }

    private static class Meta implements ItemMeta {
        private String displayName;
        private List<String> lore;

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setLore(List<String> lines) {
            lore = lines;
        }

        @Override
        public List<String> getLore() {
            return lore;
        }
    }

    private static class HeadMeta extends Meta implements SkullMeta {
        private String owner;

        @Override
        public boolean setOwner(String name) {
            owner = name;
            return true;
        }
    }
}
