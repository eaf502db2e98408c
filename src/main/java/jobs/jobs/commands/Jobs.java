package jobs.jobs.commands;

import jobs.jobs.SimpleJobs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The /jobs command. A player gets the job menu; the console is refused, since the menu needs a
 * player to open it for.
 */
public class Jobs implements CommandExecutor {

    SimpleJobs plugin;


    public Jobs(SimpleJobs plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            plugin.OpenMainJobs((Player) sender);
        } else {
            sender.sendMessage(ChatColor.RED + "Only players can open the jobs menu!");
        }
        // Always true, so the server never adds the command's usage text, not even after refusing
        // the console.
        return true;
    }
}
