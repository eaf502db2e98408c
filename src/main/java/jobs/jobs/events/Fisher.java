/*
 * Pays players who hold the fisher job for every ten qualifying catches. On each fish event it
 * checks the enable-fisherjob switch and whether the player's name is listed under fisher in the
 * player jobs file, then works with the counter map kept on the plugin. A player with no entry
 * gets one at 0 and nothing else happens, while a catch whose item is one of eight listed types
 * adds one. Reaching 10 deposits fishermoney through the plugin's economy and resets the counter,
 * and optional progress messages fire at 25, 50 and 75.
 */
package jobs.jobs.events;

import java.util.List;

import jobs.jobs.SimpleJobs;
import jobs.jobs.files.PlayerJobsConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Registered once in onEnable; holds the plugin to reach its config, counter map and economy.
 */
public class Fisher implements Listener {
    SimpleJobs plugin;

    public Fisher(SimpleJobs plugin) {
        this.plugin = plugin;
    }

    /**
     * Fires for every fishing state, including casting and reeling in nothing, so many calls carry
     * no caught entity.
     */
    @EventHandler
    public void onPlayerFish(PlayerFishEvent e) {
        // The caught entity is a dropped item; take its stack
        ItemStack fish = e.getCaught() instanceof Item ? ((Item) e.getCaught()).getItemStack() : null;
        Player player = e.getPlayer();
        // The jobs file stores names, while the counter map is keyed by the Player object.
        String target = player.getName();
        // Raw List from getStringList; membership is by exact player name, and a missing or
        // non-list value gives an empty list, so no one matches.
        List job = PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher");

        // getBoolean gives false when the key is missing, which turns the whole job off.
        if (plugin.getConfig().getBoolean("enable-fisherjob") == true) {
            if (job.contains(target)) {
                // Only players who already have an entry are counted; the first event for a listed
                // player, even a plain cast, only creates the entry in the else branch below.
                if (plugin.hashmap.containsKey(player)) {
                    if (fish != null) {
                        // Each branch in this chain tests one item type and runs the same steps; a
                        // caught item of any other type changes nothing.
                        if (fish.getType().equals(Material.FISHING_ROD)) {
                            // Unboxing is safe because containsKey above guarantees an entry, and
                            // this class stores only non-null values.
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            // The three-argument replace swaps only if the value still equals
                            // amount1; it was read from the map just before, so the swap happens.
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            // Progress messages show the new count over 100 when it lands exactly
                            // on 25, 50 or 75.
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true){
                                // get returns an Integer, which unboxes for the == against the int
                                // literal, so this is a numeric comparison.
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/"+ 100 );
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/"+ 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            // Worked example: a counter at 9 plus this catch reaches 10, so
                            // fishermoney is deposited, the message is sent and the counter goes
                            // back to 0 for the next ten.
                            if (plugin.hashmap.get(player) == 10) {
                                // getInt yields 0 for a missing key, in which case the deposit is
                                // 0.
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                // economy is static on SimpleJobs and is reached through the
                                // instance; onEnable disables the plugin when it stays null.
                                plugin.economy.depositPlayer(player, loonmoney);
                                // Reads fishermoney again for the text, so the amount shown
                                // matches the deposit as long as the config is unchanged between
                                // the two reads.
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                // The two-argument replace sets 0 unconditionally, since the entry
                                // is known to exist.
                                plugin.hashmap.replace(player, 0);
                            }
                        } else if (fish.getType().equals(Material.SALMON)) {
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true){
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            // Same check as for a fishing rod: only a count of exactly 10 pays and
                            // resets.
                            if (plugin.hashmap.get(player) == 10) {
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                plugin.economy.depositPlayer(player, loonmoney);
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                plugin.hashmap.replace(player, 0);
                            }
                        }else if (fish.getType().equals(Material.COD)) {
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true) {
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            // A counter at 9 before this cod reaches 10 and pays out here.
                            if (plugin.hashmap.get(player) == 10) {
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                plugin.economy.depositPlayer(player, loonmoney);
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                plugin.hashmap.replace(player, 0);
                            }
                        }else if (fish.getType().equals(Material.ENCHANTED_BOOK)) {
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true) {
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            // Payout and reset follow the same rule as the fish branches.
                            if (plugin.hashmap.get(player) == 10) {
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                plugin.economy.depositPlayer(player, loonmoney);
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                plugin.hashmap.replace(player, 0);
                            }
                        }else if (fish.getType().equals(Material.NAME_TAG)) {
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true) {
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            if (plugin.hashmap.get(player) == 10) {
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                plugin.economy.depositPlayer(player, loonmoney);
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                plugin.hashmap.replace(player, 0);
                            }
                        }else if (fish.getType().equals(Material.PUFFERFISH)) {
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true) {
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            // A tenth catch here, of any mix of listed types, triggers the
                            // deposit.
                            if (plugin.hashmap.get(player) == 10) {
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                plugin.economy.depositPlayer(player, loonmoney);
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                plugin.hashmap.replace(player, 0);
                            }
                        }else if (fish.getType().equals(Material.BOW)) {
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true) {
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            if (plugin.hashmap.get(player) == 10) {
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                plugin.economy.depositPlayer(player, loonmoney);
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                plugin.hashmap.replace(player, 0);
                            }
                        }else if (fish.getType().equals(Material.SADDLE)) {
                            int amount1 = plugin.hashmap.get(player);
                            int amount1plus = (amount1 + 1);
                            plugin.hashmap.replace(player, amount1, amount1plus);
                            if (plugin.getConfig().getBoolean("enable-countermessage") == true) {
                                if (plugin.hashmap.get(player) == 25) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 50) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                } else if (plugin.hashmap.get(player) == 75) {
                                    player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/" + 100);
                                }
                            }
                            if (plugin.hashmap.get(player) == 10) {
                                int loonmoney = plugin.getConfig().getInt("fishermoney");
                                plugin.economy.depositPlayer(player, loonmoney);
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$" + ChatColor.GREEN + " by fishing 10 items from job fisher!");
                                // Resetting here means the eleventh catch after a payout starts
                                // again from 1.
                                plugin.hashmap.replace(player, 0);
                            }
                        }
                    }
                } else {
                    // Seeds the counter at 0 without counting this event, so a player's first
                    // payout needs ten qualifying catches after the seeding event.
                    plugin.hashmap.put(player, 0);
                }
            }
        }
    }

}
