// Stand-in for the Bukkit API, which no reachable registry serves: only the members this plug-in calls.
package org.bukkit;

/** The item and block types the plug-in names. */
public enum Material {
    PLAYER_HEAD, STONE_PICKAXE, OAK_LOG, COOKED_SALMON, COOKED_BEEF, RED_WOOL, BARRIER,
    STONE, DIAMOND_ORE, GOLD_ORE, IRON_ORE, REDSTONE_ORE, EMERALD_ORE, LAPIS_ORE, NETHER_QUARTZ_ORE, COBBLESTONE,
    JUNGLE_LOG, DARK_OAK_LOG, ACACIA_LOG, BIRCH_LOG, SPRUCE_LOG,
    FISHING_ROD, SALMON, COD, ENCHANTED_BOOK, NAME_TAG, PUFFERFISH, BOW, SADDLE
}
