/*
 * Pays players on the lumberjack job for cutting logs by counting each player's log breaks and
 * paying out on every hundredth. The listener reads the job roster from the player jobs file, and
 * the feature flags and reward from the plugin config. It keeps the running count in the plugin's
 * shared hashmap, keyed by Player. An earlier block break must first create the player's count at
 * 0; after that, each of six log types adds one, progress messages appear at 25, 50 and 75, and at
 * 100 the deposit is made and the count returns to 0.
 */
package jobs.jobs.events;

import static jobs.jobs.SimpleJobs.economy;

import java.util.List;

import jobs.jobs.SimpleJobs;
import jobs.jobs.files.PlayerJobsConfig;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Holds no counts of its own, only a reference to the plugin whose config and hashmap it reads and
 * writes.
 */
public class Lumberjack implements Listener {

    /**
     * Gives access to the config flags, the reward amount and the shared per-player counter map;
     * set once by the constructor.
     */
    SimpleJobs plugin;

    public Lumberjack(SimpleJobs plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs for every block break on the server that no other plugin has cancelled; all work is
     * skipped unless the job is enabled and the player is on it.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerBreakBlock(BlockBreakEvent e){

        Block block = e.getBlock();
        Material material = block.getType();

        Player player = e.getPlayer();
        // Roster membership is checked by name as a string, so the lumberjack list must hold names
        // exactly as getName returns them.
        String target = player.getName();

        // Read anew on every break, so roster edits apply at once; a missing "lumberjack" key
        // gives an empty list from getStringList, which matches nobody.
        List<String> job = PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack");

        // Both gates must pass: the enable-lumberjackjob flag, which is false if absent, and the
        // name on the roster. If either fails, any block break leaves the counter map untouched.
        if(plugin.getConfig().getBoolean("enable-lumberjackjob") == true && job.contains(target)){
            // A player with no entry gets one through the else branch whatever block was broken.
            // For example, breaking dirt first creates the counter at 0, and the next oak log
            // raises it to 1.
            if (plugin.hashmap.containsKey(player)) {
                if (plugin.hashmap.containsKey(player)) {
                    // Only these six log types count; other blocks fall through every branch and
                    // leave the count unchanged. The six branches are identical apart from the
                    // material tested, so any change to counting or payout must be made in each
                    // one.
                    if (material.equals(Material.OAK_LOG)) {
                        int amount1 = plugin.hashmap.get(player);
                        int amount1plus = amount1 + 1;
                        // The three-argument replace writes only when the stored value still
                        // equals amount1, which holds here because it was read just above in the
                        // same event.
                        plugin.hashmap.replace(player, amount1, amount1plus);

                        // With this flag off the count still advances and the payout at 100 still
                        // happens; only the progress messages are dropped.
                        if(plugin.getConfig().getBoolean("enable-countermessage") == true){
                            // Only the exact values 25, 50 and 75 trigger a message, so going from
                            // 24 to 25 shows "25/100" and nothing is shown at 26.
                            if (plugin.hashmap.get(player) == 25) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 50) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 75) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            }
                        }

                        // Checked after the message block, so the 100th log gives only the reward
                        // message. Example: at a count of 99 an oak log makes it 100, the deposit
                        // is made and the count goes back to 0, so the next 100 logs earn another
                        // payout.
                        if (plugin.hashmap.get(player) == 100) {
                            // getInt returns 0 when lumberjackmoney is missing, so an unset key
                            // deposits nothing but still sends the message and resets the count.
                            int loonmoney = plugin.getConfig().getInt("lumberjackmoney");
                            // economy is the static field imported from SimpleJobs; depositPlayer
                            // credits the player's balance with the configured amount.
                            economy.depositPlayer(player, loonmoney);
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("lumberjackmoney") + "$" + ChatColor.GREEN + " by destroying 100 logs from job lumberjack!");
                            // The two-argument replace sets 0 without any condition, starting the
                            // next cycle, so the count stays within 0 to 100.
                            plugin.hashmap.replace(player, 0);
                        }
                    } else if (material.equals(Material.JUNGLE_LOG)) {
                        // Same counting, messages and payout as the oak branch. Jungle logs add to
                        // the same per-player count, so mixing log types reaches 100 together.
                        int amount1 = plugin.hashmap.get(player);
                        int amount1plus = amount1 + 1;
                        plugin.hashmap.replace(player, amount1, amount1plus);

                        if(plugin.getConfig().getBoolean("enable-countermessage") == true){
                            if (plugin.hashmap.get(player) == 25) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 50) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 75) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            }
                        }
                        if (plugin.hashmap.get(player) == 100) {
                            int loonmoney = plugin.getConfig().getInt("lumberjackmoney");
                            economy.depositPlayer(player, loonmoney);
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("lumberjackmoney") + "$" + ChatColor.GREEN + " by destroying 100 logs from job lumberjack!");
                            plugin.hashmap.replace(player, 0);

                        }
                    } else if (material.equals(Material.DARK_OAK_LOG)) {

                        // Dark oak logs share the single per-player count with the other five
                        // types.
                        int amount1 = plugin.hashmap.get(player);
                        int amount1plus = amount1 + 1;
                        plugin.hashmap.replace(player, amount1, amount1plus);

                        if(plugin.getConfig().getBoolean("enable-countermessage") == true){
                            if (plugin.hashmap.get(player) == 25) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 50) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 75) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            }
                        }
                        if (plugin.hashmap.get(player) == 100) {
                            int loonmoney = plugin.getConfig().getInt("lumberjackmoney");
                            economy.depositPlayer(player, loonmoney);
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("lumberjackmoney") + "$" + ChatColor.GREEN + " by destroying 100 logs from job lumberjack!");
                            plugin.hashmap.replace(player, 0);

                        }
                    } else if (material.equals(Material.ACACIA_LOG)) {
                        // Acacia logs follow the identical increment, message and payout steps.
                        int amount1 = plugin.hashmap.get(player);
                        int amount1plus = amount1 + 1;
                        plugin.hashmap.replace(player, amount1, amount1plus);

                        if(plugin.getConfig().getBoolean("enable-countermessage") == true){
                            if (plugin.hashmap.get(player) == 25) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 50) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 75) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            }
                        }
                        if (plugin.hashmap.get(player) == 100) {
                            int loonmoney = plugin.getConfig().getInt("lumberjackmoney");
                            economy.depositPlayer(player, loonmoney);
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("lumberjackmoney") + "$" + ChatColor.GREEN + " by destroying 100 logs from job lumberjack!");
                            plugin.hashmap.replace(player, 0);

                        }
                    } else if (material.equals(Material.BIRCH_LOG)) {
                        int amount1 = plugin.hashmap.get(player);
                        int amount1plus = amount1 + 1;
                        plugin.hashmap.replace(player, amount1, amount1plus);

                        if(plugin.getConfig().getBoolean("enable-countermessage") == true){
                            if (plugin.hashmap.get(player) == 25) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 50) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 75) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            }
                        }
                        if (plugin.hashmap.get(player) == 100) {
                            int loonmoney = plugin.getConfig().getInt("lumberjackmoney");
                            economy.depositPlayer(player, loonmoney);
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("lumberjackmoney") + "$" + ChatColor.GREEN + " by destroying 100 logs from job lumberjack!");
                            plugin.hashmap.replace(player, 0);

                        }
                    } else if (material.equals(Material.SPRUCE_LOG)) {
                        // Spruce is the last counted type; a block matching none of the six
                        // branches ends the handler with no change.
                        int amount1 = plugin.hashmap.get(player);
                        int amount1plus = amount1 + 1;
                        plugin.hashmap.replace(player, amount1, amount1plus);

                        if(plugin.getConfig().getBoolean("enable-countermessage") == true){
                            if (plugin.hashmap.get(player) == 25) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 50) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            } else if (plugin.hashmap.get(player) == 75) {
                                player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + (amount1plus) + "/100");
                            }
                        }
                        if (plugin.hashmap.get(player) == 100) {
                            int loonmoney = plugin.getConfig().getInt("lumberjackmoney");
                            economy.depositPlayer(player, loonmoney);
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("lumberjackmoney") + "$" + ChatColor.GREEN + " by destroying 100 logs from job lumberjack!");
                            plugin.hashmap.replace(player, 0);

                        }
                    }
                }
            } else {
                // the first break only starts the player's log counter
                plugin.hashmap.put(player, 0);
            }
        }
    }

}
