/*
 * Main plugin class. On enable it binds the jobs command and registers five event listeners,
 * giving each the same plugin instance so they can reach its per-player counter map, its config
 * and the static economy handle. It then seeds the player jobs file with four empty job keys and
 * writes the default config. Last, it looks up a Vault economy provider and disables the plugin
 * when none is registered. OpenMainJobs builds and shows the 54-slot job selection menu, reading
 * each job's application cost from the config.
 */
package jobs.jobs;

import java.util.ArrayList;
import java.util.HashMap;

import jobs.jobs.commands.Jobs;
import jobs.jobs.events.Fisher;
import jobs.jobs.events.Killer;
import jobs.jobs.events.Lumberjack;
import jobs.jobs.events.MenuHandler;
import jobs.jobs.events.Miner;
import jobs.jobs.files.PlayerJobsConfig;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class SimpleJobs extends JavaPlugin {
    //Per-player job progress counter
    public HashMap<Player, Integer> hashmap = new HashMap<Player, Integer>();
    /**
     * Static and null until setupEconomy finds a provider; Fisher reads it through the plugin
     * instance when paying out.
     */
    public static Economy economy;


    @Override
    public void onEnable() {
        // Plugin startup logic
        //Events register
        System.out.println("Plugin is ready for use!");
        // The command executor receives this instance, like every listener registered below.
        getCommand("jobs").setExecutor(new Jobs(this));
        getServer().getPluginManager().registerEvents(new Killer(this), this);
        getServer().getPluginManager().registerEvents(new Miner(this), this);
        getServer().getPluginManager().registerEvents(new Lumberjack(this), this);
        getServer().getPluginManager().registerEvents(new Fisher(this), this);
        getServer().getPluginManager().registerEvents(new MenuHandler(this), this);

        //Storing data about players jobs
        PlayerJobsConfig.setup();
        // Each job key defaults to an empty string; getStringList yields an empty list for a
        // non-list value, so no player holds a job until names are stored under these keys.
        PlayerJobsConfig.getPlayerJobsFile().addDefault("miner", "");
        PlayerJobsConfig.getPlayerJobsFile().addDefault("lumberjack", "");
        PlayerJobsConfig.getPlayerJobsFile().addDefault("fisher", "");
        PlayerJobsConfig.getPlayerJobsFile().addDefault("killer", "");
        // copyDefaults(true) makes the defaults get written into the file on the save that
        // follows, instead of only serving as fallbacks when read.
        PlayerJobsConfig.getPlayerJobsFile().options().copyDefaults(true);
        PlayerJobsConfig.save();

        //Config
        getConfig().options().copyDefaults();
        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, and
        // reloadConfig then re-reads it from disk so values such as fishermoney come from the
        // file.
        saveDefaultConfig();
        reloadConfig();

        // Runs after the listeners are registered, so disabling the plugin here also unregisters
        // them through the plugin manager.
        if(!setupEconomy() ) {
            getLogger().severe("Disabled due to no Vault dependency found!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
    }

    /**
     * Returns true only when a service registration for Economy exists and its provider is
     * non-null; a missing registration leaves economy unchanged and logs a red console line.
     */
    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }else{
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"economyProvider is null");
        }
        return (economy != null);
    }


    //Inventory
    public void OpenMainJobs(Player player) {
        // 54 slots make six rows of nine; the title embeds the viewer's name, so it differs per
        // player.
        Inventory mainjobs = Bukkit.createInventory(player, 54, ChatColor.BLUE + "Welcome " + ChatColor.AQUA + player.getName() + ChatColor.BLUE + " , choose a job!");

        // A player head whose meta is cast to SkullMeta and given the viewer as owner, and which
        // is named with their display name.
        ItemStack itemreminder = new ItemStack(Material.PLAYER_HEAD, 1, (short) SkullType.PLAYER.ordinal());
        ItemMeta itemremindermeta = itemreminder.getItemMeta();
        itemremindermeta.setDisplayName(player.getDisplayName());
        ((SkullMeta) itemremindermeta).setOwner(player.getName());
        itemreminder.setItemMeta(itemremindermeta);

        ItemStack miner = new ItemStack(Material.STONE_PICKAXE, 1);
        ItemMeta minermeta = miner.getItemMeta();
        minermeta.setDisplayName(ChatColor.WHITE + "Miner");
        ArrayList<String> minerlore = new ArrayList<>();
        minerlore.add(ChatColor.GOLD + "Left Click: Apply as miner");
        minerlore.add(ChatColor.GREEN + "Right Click: Get info about this job");
        // getInt returns 0 when apply-minermoney is absent, so the lore would read COST: 0; the
        // other three jobs read their own apply-...money keys the same way.
        minerlore.add(ChatColor.RED + "COST: " + getConfig().getInt("apply-minermoney"));
        minermeta.setLore(minerlore);
        miner.setItemMeta(minermeta);

        ItemStack lumberjack = new ItemStack(Material.OAK_LOG, 1);
        ItemMeta lumberjackmeta = lumberjack.getItemMeta();
        lumberjackmeta.setDisplayName(ChatColor.WHITE + "Lumberjack");
        ArrayList<String> lumberjacklore = new ArrayList<>();
        lumberjacklore.add(ChatColor.GOLD + "Left Click: Apply as lumberjack");
        lumberjacklore.add(ChatColor.GREEN + "Right Click: Get info about this job");
        lumberjacklore.add(ChatColor.RED + "COST: " + getConfig().getInt("apply-lumberjackmoney"));
        lumberjackmeta.setLore(lumberjacklore);
        lumberjack.setItemMeta(lumberjackmeta);

        ItemStack fisher = new ItemStack(Material.COOKED_SALMON, 1);
        ItemMeta fishermeta = fisher.getItemMeta();
        fishermeta.setDisplayName(ChatColor.WHITE + "Fisher");
        ArrayList<String> fisherlore = new ArrayList<>();
        fisherlore.add(ChatColor.GOLD + "Left Click: Apply as fisher");
        fisherlore.add(ChatColor.GREEN + "Right Click: Get info about this job");
        fisherlore.add(ChatColor.RED + "COST: " + getConfig().getInt("apply-fishermoney"));
        fishermeta.setLore(fisherlore);
        fisher.setItemMeta(fishermeta);

        ItemStack killer = new ItemStack(Material.COOKED_BEEF, 1);
        ItemMeta killermeta = killer.getItemMeta();
        killermeta.setDisplayName(ChatColor.WHITE + "Killer");
        ArrayList<String> killerlore = new ArrayList<>();
        killerlore.add(ChatColor.GOLD + "Left Click: Apply as killer");
        killerlore.add(ChatColor.GREEN + "Right Click: Get info about this job");
        killerlore.add(ChatColor.RED + "COST: " + getConfig().getInt("apply-killermoney"));
        killermeta.setLore(killerlore);
        killer.setItemMeta(killermeta);

        ItemStack quit = new ItemStack(Material.RED_WOOL, 1);
        ItemMeta quitmeta = quit.getItemMeta();
        quitmeta.setDisplayName(ChatColor.RED + "Quit your current job!");
        quit.setItemMeta(quitmeta);

        ItemStack close = new ItemStack(Material.BARRIER, 1);
        ItemMeta closemeta = close.getItemMeta();
        closemeta.setDisplayName(ChatColor.RED + "Close!");
        close.setItemMeta(closemeta);

        //Add items in slots
        mainjobs.setItem(11, miner);
        mainjobs.setItem(12, lumberjack);
        mainjobs.setItem(14, fisher);
        mainjobs.setItem(15, killer);
        mainjobs.setItem(31, quit);
        mainjobs.setItem(45, itemreminder);
        mainjobs.setItem(53, close);

        // Opening replaces any inventory view the player currently has open.
        player.openInventory(mainjobs);
    }

}
