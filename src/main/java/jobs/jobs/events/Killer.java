/*
 * Counts kills made by players who hold the killer job and pays them money after every hundred
 * counted kills. Each entity death goes through a chain of early exits: no killing player, player
 * not in the job's name list, or the job switched off in config. The count per player lives in the
 * plugin's shared hashmap. A player's first qualifying kill only creates that entry at zero. Each
 * later kill of a listed entity type adds one, may send a progress message at 25, 50 or 75, and at
 * 100 deposits the configured reward and resets the count to zero.
 */
package jobs.jobs.events;

import java.util.List;

import jobs.jobs.SimpleJobs;
import jobs.jobs.files.PlayerJobsConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Horse;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Phantom;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Listener whose one handler reads the plugin's config and reads and writes the plugin's
 * per-player kill counter.
 */
public class Killer implements Listener {
    /**
     * Plugin instance giving access to the config, the shared hashmap of kill counts and, through
     * the class, the static economy used for payouts.
     */
    SimpleJobs plugin;


    /**
     * Keeps the plugin reference so the handler can reach config values and the counter map on
     * each event.
     */
    public Killer ( SimpleJobs plugin){
        this.plugin = plugin;
    }



    /**
     * Called for every entity death on the server, so the cheapest checks come first and most
     * deaths return before the job list or config is read.
     */
    @EventHandler
    public void onPlayerKill(EntityDeathEvent e){
         // Used only for the instanceof tests below that decide whether the death counts.
         LivingEntity entity = e.getEntity();
         // getKiller is null when no player is credited with the kill, for example a mob dying to
         // fall damage, and then nothing is counted.
         Player player = e.getEntity().getKiller();
            if (player == null) {
                return;
            }

            // Membership is by player name in the "killer" list of the player jobs file;
            // List.contains compares with equals, so the name must match exactly, and a missing
            // key gives an empty list, which turns everyone away.
            List<String> job = PlayerJobsConfig.getPlayerJobsFile().getStringList("killer");
            if (!job.contains(player.getName())) {
                return;
            }

            // Checked on every event, so flipping enable-killerjob in the loaded config turns
            // counting on or off without touching stored counts; a missing key reads as false.
            if (!plugin.getConfig().getBoolean("enable-killerjob")) {
                return;
            }

            // Only a player who already has an entry can advance; without one, control jumps to
            // the else at the end, which starts the player at zero.
            if (plugin.hashmap.containsKey(player)) {
                // als het levels 25 / 50 / 75 zijn dan moeten er message's worden gestuurd naar de speler.
                if (entity instanceof Cow) {
                    // The stored value is unboxed to an int and amountplus is the new count; the
                    // three-argument replace writes it only while the map still holds amount, so
                    // after this line amountplus equals the stored count, e.g. 24 becomes 25.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    // Progress messages are optional, while the reward check below runs whether or
                    // not they are enabled.
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {

                        // Only the exact values 25, 50 and 75 produce a message, so a count of 26
                        // stays silent; the text shows amountplus out of 100, e.g. "[JOBS]
                        // 25/100".
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus+ "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus+ "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus+ "/100");
                        }
                    }

                       // Reaching exactly 100 triggers the payout; the count goes up by one per
                       // kill and is reset here, so it passes through 100 instead of skipping it.
                       if (plugin.hashmap.get(player) == 100) {
                           // killermoney is read as an int and widened to double for the deposit,
                           // so 50 in config pays 50.0; a missing key reads as 0 and pays nothing.
                           double loonmoney = plugin.getConfig().getInt("killermoney");
                           // Money goes through the static economy held on SimpleJobs, so that
                           // field must be set before any player can reach 100.
                           SimpleJobs.economy.depositPlayer(player, loonmoney);
                           // The amount shown is read from config a second time rather than taken
                           // from loonmoney, so it prints as a whole number without a decimal
                           // part.
                           player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                           // The two-argument replace overwrites unconditionally, so the cycle
                           // restarts and the next counted kill makes the count 1.
                           plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Chicken) {
                    // Chicken kills add to the same single count as every other listed type, so 60
                    // cows plus 40 chickens reach 100 and earn one payout.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    // The same toggle, thresholds and message text as in the other branches, so
                    // any change to the progress messages has to be repeated in each branch.
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // The payout and reset repeat the cow branch exactly; each branch carries its
                    // own copy of this block.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Pig) {
                    // Pigs count one step each, just like every other type in this chain; there is
                    // no per-type weight.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // Once the payout is reached for a pig kill, the deposit amount, message and
                    // reset are the same as for any other listed type.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Horse) {
                    // Horse deaths are counted only when a player is credited as the killer, by
                    // the same getKiller check as all other types.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // After the reset here the player needs another full hundred kills of any
                    // listed types before the next payout.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof MushroomCow) {
                    // The else-if branches are tested in order and the first type that matches
                    // takes the death, so a type matching several tests is counted once.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }


                    // The payout check reads the map again instead of using amountplus; both hold
                    // the same value after the conditional replace above.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Zombie) {
                    // instanceof matches any entity whose interface extends the tested one, so
                    // subtypes of these mob interfaces are counted too.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // The reward uses the single killermoney value for every type, so a zombie
                    // kill that completes the hundred pays the same as a cow kill.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Skeleton) {
                    // Skeleton kills advance the shared count exactly as in the branches above.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // The payout, message and reset here are the same as in every other branch.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Spider) {
                    // A spider kill that lands exactly on 25, 50 or 75 sends the same progress
                    // message as any other type.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // The reset to zero happens after the deposit and the message, so the player
                    // sees the reward before the counter starts over.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof IronGolem) {
                    // Iron golem deaths count only when a player is credited with the kill.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // The payout check here is the same as in every other branch.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Creeper) {
                    // A creeper death counts only when a player is credited as the killer.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // The deposit and reset follow the same order here as in every other branch.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                } else if (entity instanceof Phantom) {
                    // Phantom is the last tested type; a death of any type not listed in the chain
                    // matches no branch and leaves the count unchanged.
                    int amount = plugin.hashmap.get(player);
                    int amountplus = amount + 1;
                    plugin.hashmap.replace(player, amount, amountplus);
                    if (plugin.getConfig().getBoolean("enable-countermessage")) {
                        if (plugin.hashmap.get(player) == 25) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 50) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        } else if (plugin.hashmap.get(player) == 75) {
                            player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amountplus + "/100");
                        }
                    }

                    // After this payout, as after any other, the count starts again at zero.
                    if (plugin.hashmap.get(player) == 100) {
                        double loonmoney = plugin.getConfig().getInt("killermoney");
                        SimpleJobs.economy.depositPlayer(player, loonmoney);
                        player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN + "You got " + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$" + ChatColor.GREEN + " by killing 100 entity's from job killer!");
                        plugin.hashmap.replace(player, 0);
                    }

                }

            }else{
                // A job player without an entry gets one at 0, whatever type of entity died, and
                // that kill is not counted; the map is keyed by the Player object, not by name.
                plugin.hashmap.put(player,0);
            }

        }
    }
