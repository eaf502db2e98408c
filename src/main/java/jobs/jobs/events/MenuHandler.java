/*
 * Handles clicks in a job-selection chest menu. A left click on a job icon charges the player an
 * application cost from the plugin config and adds their name to that job's list in
 * PlayerJobsConfig, and a right click prints the job's description. A red wool icon removes the
 * player from the first job list that holds their name, and a barrier closes the menu. The menu is
 * recognised only by its window title, which is rebuilt on each click from the clicker's name. Job
 * membership lives in four string lists (miner, lumberjack, fisher, killer), and money moves
 * through the static SimpleJobs.economy. Every click that gets past the title check is cancelled,
 * so items are never moved into or out of the menu.
 */
package jobs.jobs.events;

import java.util.List;

import jobs.jobs.SimpleJobs;
import jobs.jobs.files.PlayerJobsConfig;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuHandler implements Listener {

    /**
     * Plugin instance used at click time for its config (application costs and reward amounts) and
     * for its per-player hashmap. It is package-private and assigned once, in the constructor.
     */
    SimpleJobs plugin;


    /**
     * Only stores the plugin, so config values and the hashmap are read when a click happens
     * rather than when the handler is built.
     */
    public MenuHandler(SimpleJobs plugin) {
        this.plugin = plugin;
    }

    /**
     * Runs for every inventory click on the server, so it first filters down to the job menu and
     * then dispatches on the clicked icon's material. The material alone decides the action, not
     * the slot or the display name, so any item of one of these materials in the menu's top
     * inventory triggers the same behaviour.
     */
    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // getWhoClicked returns a HumanEntity; the cast to Player is what allows the name, the
        // economy calls and the hashmap lookups below.
        Player player = (Player) e.getWhoClicked();
        // The job lists store player names, so membership is matched by this name string rather
        // than by the Player object; entries added here and removed in the quit case use exactly
        // this string.
        String playername = player.getName();
        // Has to equal the title the menu was opened with, colour codes included. Because the
        // clicker's own name is part of it, a view titled with another player's name fails the
        // check; for example, a player named Alex clicking in a window titled for Sam returns on
        // the next line untouched.
        String JOBSMAIN = ChatColor.BLUE + "Welcome " + ChatColor.AQUA + player.getName() + ChatColor.BLUE + " , choose a job!";
        // The comparison ignores letter case, but the ChatColor codes are part of both strings, so
        // a title with the same words in different colours does not match. Clicks in any other
        // inventory return here without being cancelled and keep their normal behaviour.
        if (!e.getView().getTitle().equalsIgnoreCase(JOBSMAIN)) {
            return;
        }
        // A click on an empty slot, outside the window or in the player's own inventory below the
        // menu gives no icon. It is still cancelled so nothing can be placed into the menu.
        if (e.getCurrentItem() == null || e.getClickedInventory() != e.getView().getTopInventory()) {
            e.setCancelled(true);
            return;
        }

        // Only six materials have an action. Clicking any other item in the menu falls through to
        // the cancel after the switch, with no message, and the menu stays open.
        switch (e.getCurrentItem().getType()) {
            // Miner icon. In Bukkit's ClickType, shift clicks count as left or right clicks. Other
            // click kinds, such as a middle click or a number-key swap, match neither branch and
            // are only cancelled.
            case STONE_PICKAXE:
                if (e.getClick().isRightClick()) {
                    // Closing the menu does not end this method; the event is still cancelled
                    // after the switch.
                    player.closeInventory();

                    player.sendMessage(ChatColor.GREEN + "  Info about: MINER");
                    player.sendMessage(ChatColor.RED + "---------------------------");

                    player.sendMessage(ChatColor.GREEN + "If you mine 100 of the following blocks you get" + ChatColor.GOLD + "10$");
                    player.sendMessage(ChatColor.GREEN + "1. Stone");
                    player.sendMessage(ChatColor.GREEN + "2. Diamond Ore");
                    player.sendMessage(ChatColor.GREEN + "3. Gold Ore");
                    player.sendMessage(ChatColor.GREEN + "4. Iron Ore");
                    player.sendMessage(ChatColor.GREEN + "5. Emerald Ore");
                    player.sendMessage(ChatColor.GREEN + "6. Redstone Ore");
                    player.sendMessage(ChatColor.GREEN + "7. Lapis Ore");
                    player.sendMessage(ChatColor.GREEN + "8. Nether Quartz Ore");
                    player.sendMessage(ChatColor.GREEN + "9. Cobblestone");
                }
                else if (e.getClick().isLeftClick()) {

                    // Applying is refused if the name is already in any of the four job lists,
                    // checked in the order miner, lumberjack, fisher, killer. Each refusal sends
                    // the same two lines and closes the menu, so the messages do not say which job
                    // the player holds.
                    if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("miner").contains(player.getName())) {

                        if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack").contains(player.getName())) {

                            if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher").contains(player.getName())) {

                                if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("killer").contains(player.getName())) {

                                    // getInt gives the cost as a whole number, which is widened to
                                    // double for the economy calls. If the key is missing,
                                    // Bukkit's getInt returns 0, so the balance test then passes
                                    // for any balance of zero or more.
                                    double applyminermoney = plugin.getConfig().getInt("apply-minermoney");
                                    // The balance must cover the whole cost. For a cost of 50 a
                                    // balance of 50 passes and 49.5 does not.
                                    // Only the balance held by the economy provider is checked,
                                    // which is why the refusal message says the money must be on
                                    // the player.
                                    if (SimpleJobs.economy.getBalance(player) >= applyminermoney) {

                                        // Whether or not the player has an entry in
                                        // plugin.hashmap, and whatever its value, each of the
                                        // three branches below runs the same steps. The outcome of
                                        // an application therefore does not depend on that entry,
                                        // and the entry always ends at 0.
                                        if (plugin.hashmap.containsKey(player)) {
                                            if (plugin.hashmap.get(player) < 1) {

                                                // The withdrawal happens after the balance test
                                                // above and before the name is added to the list.
                                                SimpleJobs.economy.withdrawPlayer(player, applyminermoney);
                                                // The list is read again, the name is appended, and
                                                // the whole list is written back under the same key
                                                // with set. The new name reaches the file only
                                                // through this set followed by the save call.
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("miner");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("miner", list);
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job miner set!");
                                                // save is called before reload, so the appended name
                                                // has already been written when the file is
                                                // reloaded.
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();

                                                // Sets the player's number in plugin.hashmap to 0.
                                                // This comes last, after the money, list and menu
                                                // steps have run.
                                                plugin.hashmap.put(player, 0);
                                            } else {
                                                // Reached when the stored value is 1 or more. The
                                                // steps match the branch above; for example, a
                                                // stored 5 is also replaced by 0 at the end.
                                                SimpleJobs.economy.withdrawPlayer(player, applyminermoney);
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("miner");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("miner", list);
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job miner set!");
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();

                                                plugin.hashmap.put(player, 0);
                                            }

                                        } else {
                                            // Reached when the player has no hashmap entry yet;
                                            // the put at the end creates one holding 0.
                                            SimpleJobs.economy.withdrawPlayer(player, applyminermoney);
                                            List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("miner");
                                            list.add(playername);
                                            PlayerJobsConfig.getPlayerJobsFile().set("miner", list);
                                            PlayerJobsConfig.save();
                                            player.sendMessage(ChatColor.GREEN + "Job miner set!");
                                            PlayerJobsConfig.reload();
                                            player.closeInventory();
                                            plugin.hashmap.put(player, 0);
                                        }

                                    } else {
                                        // Refusal path: nothing is withdrawn and neither the jobs
                                        // file nor the hashmap changes. The cost in the second
                                        // line is read from config again with getInt, so it is the
                                        // same whole number the test used.
                                        player.sendMessage(ChatColor.RED + "You do not have enough money to apply, you must have the money on YOU!");
                                        player.sendMessage(ChatColor.RED + "COST: " + plugin.getConfig().getInt("apply-minermoney") + "$");
                                        player.closeInventory();
                                    }

                                } else {
                                    // Refusal for a name already in the killer list. The three
                                    // else blocks below handle the fisher, lumberjack and miner
                                    // lists in that order, from the innermost check outward.
                                    player.sendMessage(ChatColor.RED + "You already have a job!");
                                    player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                    player.closeInventory();
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "You already have a job!");
                                player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                player.closeInventory();
                            }

                        } else {
                            player.sendMessage(ChatColor.RED + "You already have a job!");
                            player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                            player.closeInventory();
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You already have a job!");
                        player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                        player.closeInventory();
                    }

                }
                break;

            // Lumberjack icon, with the same right-click and left-click split as the miner icon.
            // It works on the lumberjack list and the apply-lumberjackmoney cost.
            case OAK_LOG:
                if (e.getClick().isRightClick()) {
                    player.closeInventory();

                    player.sendMessage(ChatColor.GREEN + "  Info about: LUMBERJACK");
                    player.sendMessage(ChatColor.RED + "---------------------------");

                    // The reward amount is read from the lumberjackmoney key each time the info is
                    // shown; the count of 100 blocks is only text in the message.
                    player.sendMessage(ChatColor.GREEN + "If you break 100 of the following blocks you get" + ChatColor.GOLD + plugin.getConfig().getInt("lumberjackmoney") + "$");
                    player.sendMessage(ChatColor.GREEN + "1. Oak Log");
                    player.sendMessage(ChatColor.GREEN + "2. Spruce Log");
                    player.sendMessage(ChatColor.GREEN + "3. Dark Oak Log");
                    player.sendMessage(ChatColor.GREEN + "4. Acacia Log");
                    player.sendMessage(ChatColor.GREEN + "5. Birch Log");
                    player.sendMessage(ChatColor.GREEN + "6. Jungle Log");
                } else if (e.getClick().isLeftClick()) {

                    // The four-list check also covers the lumberjack list itself, so a second
                    // application for the same job is refused too. Through this handler, a name is
                    // therefore never added to a list that already holds it.
                    if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("miner").contains(player.getName())) {

                        if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack").contains(player.getName())) {

                            if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher").contains(player.getName())) {

                                if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("killer").contains(player.getName())) {
                                    // Same rules as the miner application: an int config cost, the
                                    // whole-cost limit, and withdrawal before the list update.
                                    double applylumberjackmoney = plugin.getConfig().getInt("apply-lumberjackmoney");

                                    if (SimpleJobs.economy.getBalance(player) >= applylumberjackmoney) {

                                        // As with the miner icon, the hashmap entry only selects
                                        // between branches that run identical steps.
                                        if (plugin.hashmap.containsKey(player)) {
                                            if (plugin.hashmap.get(player) < 1) {

                                                SimpleJobs.economy.withdrawPlayer(player, applylumberjackmoney);
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("lumberjack", list);
                                                // Saved before the reload, as in the miner branches,
                                                // so the appended name is written first.
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job lumberjack set!");
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();

                                                plugin.hashmap.put(player, 0);
                                            } else {
                                                SimpleJobs.economy.withdrawPlayer(player, applylumberjackmoney);
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("lumberjack", list);
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job lumberjack set!");
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();

                                                plugin.hashmap.put(player, 0);
                                            }

                                        } else {
                                            SimpleJobs.economy.withdrawPlayer(player, applylumberjackmoney);
                                            List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack");
                                            list.add(playername);
                                            PlayerJobsConfig.getPlayerJobsFile().set("lumberjack", list);
                                            PlayerJobsConfig.save();
                                            player.sendMessage(ChatColor.GREEN + "Job lumberjack set!");
                                            PlayerJobsConfig.reload();
                                            player.closeInventory();
                                            plugin.hashmap.put(player, 0);
                                        }

                                    } else {
                                        // Same refusal as for the miner, except the wording here
                                        // does not say where the money must be held; the test
                                        // behind it is identical.
                                        player.sendMessage(ChatColor.RED + "You do not have enough money to apply!");
                                        player.sendMessage(ChatColor.RED + "COST: " + plugin.getConfig().getInt("apply-lumberjackmoney") + "$");
                                        player.closeInventory();
                                    }

                                } else {
                                    player.sendMessage(ChatColor.RED + "You already have a job!");
                                    player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                    player.closeInventory();
                                }

                            } else {
                                player.sendMessage(ChatColor.RED + "You already have a job!");
                                player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                player.closeInventory();
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "You already have a job!");
                            player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                            player.closeInventory();
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You already have a job!");
                        player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                        player.closeInventory();
                    }
                }
                break;

            // Fisher icon. Apart from its list name, cost key, info text and reward key, it
            // follows the same flow as the miner and lumberjack icons.
            case COOKED_SALMON:
                if (e.getClick().isRightClick()) {
                    player.closeInventory();

                    player.sendMessage(ChatColor.GREEN + "  Info about: FISHER");
                    player.sendMessage(ChatColor.RED + "---------------------------");

                    // The count in this line is 10 rather than 100, and the reward amount comes
                    // from the fishermoney key. Both are display text only; nothing in this
                    // handler counts catches.
                    player.sendMessage(ChatColor.GREEN + "If you fish 10 of the following items you get" + ChatColor.GOLD + plugin.getConfig().getInt("fishermoney") + "$");
                    player.sendMessage(ChatColor.GREEN + "1. Fishing Rod");
                    player.sendMessage(ChatColor.GREEN + "2. Name Tag");
                    player.sendMessage(ChatColor.GREEN + "3. Enchanted Book");
                    player.sendMessage(ChatColor.GREEN + "4. Bow");
                    player.sendMessage(ChatColor.GREEN + "5. Cod");
                    player.sendMessage(ChatColor.GREEN + "5. Salmon");
                    player.sendMessage(ChatColor.GREEN + "5. Pufferfish");
                } else if (e.getClick().isLeftClick()) {

                    // The same four-list refusal check as for the other job icons. A player who
                    // already fishes gets the generic "already have a job" reply from the fisher
                    // test, not a different message.
                    if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("miner").contains(player.getName())) {

                        if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack").contains(player.getName())) {

                            if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher").contains(player.getName())) {

                                if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("killer").contains(player.getName())) {
                                    // The cost key follows the pattern used by every job icon,
                                    // apply-<job>money, read as an int.
                                    double applyfishermoney = plugin.getConfig().getInt("apply-fishermoney");

                                    // Whole-cost test; for example, a cost of 30 lets a balance of
                                    // 30.0 apply, which leaves the balance at 0 after the
                                    // withdrawal.
                                    if (SimpleJobs.economy.getBalance(player) >= applyfishermoney) {

                                        if (plugin.hashmap.containsKey(player)) {
                                            if (plugin.hashmap.get(player) < 1) {

                                                SimpleJobs.economy.withdrawPlayer(player, applyfishermoney);
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("fisher", list);
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job fisher set!");
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();
                                                plugin.hashmap.put(player, 0);
                                            } else {
                                                // Stored value of 1 or more; the same steps run and
                                                // the value is overwritten with 0.
                                                SimpleJobs.economy.withdrawPlayer(player, applyfishermoney);
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("fisher", list);
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job fisher set!");
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();
                                                plugin.hashmap.put(player, 0);
                                            }

                                        } else {
                                            // No hashmap entry yet for this player; the put below
                                            // creates it.
                                            SimpleJobs.economy.withdrawPlayer(player, applyfishermoney);
                                            List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher");
                                            list.add(playername);
                                            PlayerJobsConfig.getPlayerJobsFile().set("fisher", list);
                                            PlayerJobsConfig.save();
                                            player.sendMessage(ChatColor.GREEN + "Job fisher set!");
                                            PlayerJobsConfig.reload();
                                            player.closeInventory();

                                            plugin.hashmap.put(player, 0);
                                        }

                                    } else {
                                        // Nothing is charged or recorded. The menu closes, so the
                                        // player has to reopen it to try again.
                                        player.sendMessage(ChatColor.RED + "You do not have enough money to apply!");
                                        player.sendMessage(ChatColor.RED + "COST: " + plugin.getConfig().getInt("apply-fishermoney") + "$");
                                        player.closeInventory();
                                    }

                                } else {
                                    player.sendMessage(ChatColor.RED + "You already have a job!");
                                    player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                    player.closeInventory();
                                }

                            } else {
                                player.sendMessage(ChatColor.RED + "You already have a job!");
                                player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                player.closeInventory();
                            }

                        } else {
                            player.sendMessage(ChatColor.RED + "You already have a job!");
                            player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                            player.closeInventory();
                        }

                    } else {
                        player.sendMessage(ChatColor.RED + "You already have a job!");
                        player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                        player.closeInventory();
                    }
                }
                break;

            // Killer icon, for kills rather than blocks or catches. It follows the same flow as
            // the other three job icons.
            case COOKED_BEEF:
                if (e.getClick().isRightClick()) {
                    player.closeInventory();

                    player.sendMessage(ChatColor.GREEN + "  Info about: KILLER");
                    player.sendMessage(ChatColor.RED + "---------------------------");

                    // The reward amount is read from the killermoney key at display time. The
                    // entity names that follow are fixed text.
                    player.sendMessage(ChatColor.GREEN + "If you kill 100 of the following entity's you get" + ChatColor.GOLD + plugin.getConfig().getInt("killermoney") + "$");
                    player.sendMessage(ChatColor.GREEN + "1. Cow");
                    player.sendMessage(ChatColor.GREEN + "2. Pig");
                    player.sendMessage(ChatColor.GREEN + "3. Chicken");
                    player.sendMessage(ChatColor.GREEN + "4. Horse");
                    player.sendMessage(ChatColor.GREEN + "5. Mooshroom");
                    player.sendMessage(ChatColor.GREEN + "6. Zombie");
                    player.sendMessage(ChatColor.GREEN + "7. Skeleton");
                    player.sendMessage(ChatColor.GREEN + "8. Creeper");
                    player.sendMessage(ChatColor.GREEN + "9. Spider");
                    player.sendMessage(ChatColor.GREEN + "10. IronGolem");
                    player.sendMessage(ChatColor.GREEN + "11. Phantom");
                } else if (e.getClick().isLeftClick()) {

                    if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("miner").contains(player.getName())) {

                        if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack").contains(player.getName())) {

                            if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher").contains(player.getName())) {

                                // The last of the four membership tests; only a name that is in
                                // none of the lists reaches the cost check.
                                if (!PlayerJobsConfig.getPlayerJobsFile().getStringList("killer").contains(player.getName())) {
                                    double applykillermoney = plugin.getConfig().getInt("apply-killermoney");

                                    // Same whole-cost test as the other jobs; for example, a cost
                                    // of 200 with a balance of 150 goes to the refusal below, and
                                    // nothing is withdrawn.
                                    if (SimpleJobs.economy.getBalance(player) >= applykillermoney) {
                                        // As for the other jobs, each branch under this test
                                        // withdraws, records the name, saves, reloads, closes the
                                        // menu and sets the entry to 0.
                                        if (plugin.hashmap.containsKey(player)) {
                                            if (plugin.hashmap.get(player) < 1) {

                                                SimpleJobs.economy.withdrawPlayer(player, applykillermoney);
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("killer");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("killer", list);
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job killer set!");
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();
                                                plugin.hashmap.put(player, 0);

                                            } else {
                                                SimpleJobs.economy.withdrawPlayer(player, applykillermoney);
                                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("killer");
                                                list.add(playername);
                                                PlayerJobsConfig.getPlayerJobsFile().set("killer", list);
                                                PlayerJobsConfig.save();
                                                player.sendMessage(ChatColor.GREEN + "Job killer set!");
                                                PlayerJobsConfig.reload();
                                                player.closeInventory();
                                                plugin.hashmap.put(player, 0);
                                            }
                                        } else {
                                            // First application with no hashmap entry; the final
                                            // put creates the entry with 0.
                                            SimpleJobs.economy.withdrawPlayer(player, applykillermoney);
                                            List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("killer");
                                            list.add(playername);
                                            PlayerJobsConfig.getPlayerJobsFile().set("killer", list);
                                            PlayerJobsConfig.save();
                                            player.sendMessage(ChatColor.GREEN + "Job killer set!");
                                            PlayerJobsConfig.reload();
                                            player.closeInventory();

                                            plugin.hashmap.put(player, 0);

                                        }
                                    } else {
                                        // Refusal for killer; the cost shown is re-read from
                                        // apply-killermoney.
                                        player.sendMessage(ChatColor.RED + "You do not have enough money to apply!");
                                        player.sendMessage(ChatColor.RED + "COST: " + plugin.getConfig().getInt("apply-killermoney") + "$");
                                        player.closeInventory();
                                    }

                                } else {
                                    player.sendMessage(ChatColor.RED + "You already have a job!");
                                    player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                    player.closeInventory();
                                }

                            } else {
                                player.sendMessage(ChatColor.RED + "You already have a job!");
                                player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                                player.closeInventory();
                            }

                        } else {
                            player.sendMessage(ChatColor.RED + "You already have a job!");
                            player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                            player.closeInventory();
                        }

                    } else {
                        player.sendMessage(ChatColor.RED + "You already have a job!");
                        player.sendMessage(ChatColor.RED + "Go back and quit your job!");
                        player.closeInventory();
                    }
                }
                break;
            // Quitting reacts to any click type, unlike the job icons, and asks for no
            // confirmation. The lists are searched in the order miner, lumberjack, fisher, killer,
            // and only the first list holding the name is changed. A name found in two lists
            // therefore loses only the earlier one on each click.
            case RED_WOOL:
                if (PlayerJobsConfig.getPlayerJobsFile().getStringList("miner").contains(playername)) {
                    List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("miner");
                    // List.remove with an object removes only the first matching entry, compared
                    // with equals, so the case of the name must match the stored entry exactly.
                    list.remove(playername);
                    PlayerJobsConfig.getPlayerJobsFile().set("miner", list);
                    // Nothing is paid back on quitting, and the player's hashmap entry is left as
                    // it is.
                    player.sendMessage(ChatColor.GREEN + "Job miner quit!");
                    // Unlike applying, quitting calls save with no reload afterwards.
                    PlayerJobsConfig.save();
                    player.closeInventory();
                } else {
                    if (PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack").contains(playername)) {
                        List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("lumberjack");
                        // Same remove-then-set steps as for the miner list, applied to the
                        // lumberjack list.
                        list.remove(playername);
                        PlayerJobsConfig.getPlayerJobsFile().set("lumberjack", list);
                        player.sendMessage(ChatColor.GREEN + "Job lumberjack quit!");
                        PlayerJobsConfig.save();
                        player.closeInventory();
                    } else {
                        if (PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher").contains(playername)) {
                            List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("fisher");
                            // Only reached when the name is in neither the miner nor the
                            // lumberjack list.
                            list.remove(playername);
                            PlayerJobsConfig.getPlayerJobsFile().set("fisher", list);
                            player.sendMessage(ChatColor.GREEN + "Job fisher quit!");
                            PlayerJobsConfig.save();
                            player.closeInventory();
                        } else {
                            if (PlayerJobsConfig.getPlayerJobsFile().getStringList("killer").contains(playername)) {
                                List<String> list = PlayerJobsConfig.getPlayerJobsFile().getStringList("killer");
                                // Last list searched; if the name is not found here either, the
                                // player gets the no-job message below.
                                list.remove(playername);
                                PlayerJobsConfig.getPlayerJobsFile().set("killer", list);
                                player.sendMessage(ChatColor.GREEN + "Job killer quit!");
                                PlayerJobsConfig.save();
                                player.closeInventory();
                            } else {
                                // Reached when the name is in none of the four lists. Nothing is
                                // written to the file and nothing is saved.
                                player.sendMessage(ChatColor.RED + "You do not have a job!");
                                player.closeInventory();
                            }
                        }
                    }
                }
                break;

            // Only closes the menu. This is the last case and has no break, so control goes
            // straight to the cancel below.
            case BARRIER:
                player.closeInventory();
        }

        // Cancelling every handled click keeps the icons from being picked up, moved or swapped.
        // Without it, a left click would both apply for a job and take the icon out of the menu.
        e.setCancelled(true);
    }
}
