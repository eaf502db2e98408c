/*
 * Counts the blocks a player with the miner job breaks, and pays them from the plugin's economy
 * each time the count reaches 100. On every uncancelled block break, the handler checks two
 * things: that the miner job is switched on in the plugin config, and that the player's name is in
 * the "miner" list of the player jobs file. Each player's running count lives in the plugin's
 * shared hashmap, keyed by the Player object. Any other code that uses that map sees and changes
 * the same counts. A player missing from the map is first added at zero. Later breaks of stone,
 * cobblestone or the listed ores each add one, with optional progress messages at 25, 50 and 75.
 */
package jobs.jobs.events;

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
 * Runs only once registered with the server as a listener, and keeps no count of its own, since
 * every count is stored in plugin.hashmap.
 */
public class Miner implements Listener {
	/**
	 * Gives access to the config, the per-player count map and, through the plugin class, the
	 * static economy.
	 */
	SimpleJobs plugin;
	
	public Miner(SimpleJobs plugin) {
	this.plugin = plugin;
	}

	/**
	 * A break that another plugin has cancelled, such as in a protected region, is not handled, so
	 * a block that stays in place is never counted.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onPlayerBreakBlock(BlockBreakEvent e) {
		Block block = e.getBlock();
		Material material = block.getType();
		Player player = e.getPlayer();
		String target = player.getName();
		// The job list is read on every break and matched by player name as a string, while the
		// count map below is keyed by the Player object itself.
		List job = PlayerJobsConfig.getPlayerJobsFile().getStringList("miner");
		// Both conditions must hold, and if either fails the break is ignored and the map is left
		// untouched.
		if(plugin.getConfig().getBoolean("enable-minerjob") && job.contains(target)) {
			// A qualifying player with no entry yet goes to the else branch at the end and is only
			// registered.
			if(plugin.hashmap.containsKey(player)) {
				// Each listed material runs the same increment, message and payout steps, and any
				// other block leaves the count as it is.
				if(material.equals(Material.STONE)) {
					// Replacing with the old value only swaps the entry while it still equals
					// amount1, read just above, so the count moves from n to n+1, for example from
					// 24 to 25.
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					// Progress messages fire only at exactly 25, 50 and 75, so a count going from
					// 24 to 25 sends "25/100" while counts in between send nothing.
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					// This check runs whether or not counter messages are enabled. For example, at
					// a count of 99 one more stone makes 100, the player is paid minermoney and
					// the count goes back to 0, so between breaks the stored count stays within 0
					// to 99.
					if(plugin.hashmap.get(player) == 100) {
						// The configured amount is read as an int and deposited, then read again
						// for the message text, so the message shows the same number that was
						// paid.
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						// Resetting to zero starts the next cycle of 100; without it the count
						// would run past 100, where the exact-match check no longer pays.
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.DIAMOND_ORE)) {
					// These are the same steps as for stone, and all counted materials share one
					// count per player, so mixing ores and stone adds toward the same 100.
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.GOLD_ORE)) {
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.IRON_ORE)) {
					// Iron ore follows the identical path, so a change to the thresholds or the
					// reward has to be repeated in every branch to keep all materials alike.
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.REDSTONE_ORE)) {
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.EMERALD_ORE)) {
					// Emerald ore counts one like every other listed block, with no weighting by
					// rarity, and the payout is the single minermoney value.
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.LAPIS_ORE)) {
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.NETHER_QUARTZ_ORE)) {
					// Nether quartz ore is included in the same shared count, so breaks in the
					// Nether add to the same total as those in the Overworld.
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						plugin.hashmap.replace(player, 0);
					}
				} else if(material.equals(Material.COBBLESTONE)) {
					// Cobblestone counts the same as natural stone, so any cobblestone block
					// broken by the player adds one as well.
					int amount1 = plugin.hashmap.get(player);
					int amount1plus = amount1+1;
					plugin.hashmap.replace(player, amount1, amount1plus);
					if(plugin.getConfig().getBoolean("enable-countermessage")) {
					if(plugin.hashmap.get(player) == 25) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 50) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}else if(plugin.hashmap.get(player) == 75) {
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.WHITE + amount1plus + "/100");
					}}
					if(plugin.hashmap.get(player) == 100) {
						int loonmoney = plugin.getConfig().getInt("minermoney");
						SimpleJobs.economy.depositPlayer(player, loonmoney);
						player.sendMessage(ChatColor.DARK_GREEN + "[JOBS] " + ChatColor.GREEN +"You got " + ChatColor.GOLD + plugin.getConfig().getInt("minermoney") + ChatColor.GREEN + " by mining 100 blocks in job Miner!");
						// This is the same reset as in the other branches, and it must follow the
						// deposit so that the payout happens once per cycle of 100.
						plugin.hashmap.replace(player, 0);
					}
				}
			} else {
				// The first qualifying break only registers the player at zero, whatever the
				// block, so that break adds nothing and the next counted block makes the count 1.
				plugin.hashmap.put(player, 0);
			}
		}
	}	
}
