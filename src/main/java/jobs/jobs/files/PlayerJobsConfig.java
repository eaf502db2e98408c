package jobs.jobs.files;

import java.io.File;
import java.io.IOException;

import jobs.jobs.SimpleJobs;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The player jobs file, playerjobs.yml in the plugin's data folder. Each job key (miner,
 * lumberjack, fisher, killer) holds the names of the players who have that job.
 */
public class PlayerJobsConfig {

    private static File file;
    private static FileConfiguration playerjobsfile;

    //Creates the file if it is absent, then loads it
    public static void setup() {
        // Both fields stay null until setup runs, so every other method needs it called first.
        file = new File(JavaPlugin.getPlugin(SimpleJobs.class).getDataFolder(), "playerjobs.yml");
        if (!file.exists()) {
            try {
                // The data folder may not exist on first start.
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                // A failure is only logged; loading below still runs.
                JavaPlugin.getPlugin(SimpleJobs.class).getLogger().severe("Could not create playerjobs.yml: " + e.getMessage());
            }
        }
        playerjobsfile = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration getPlayerJobsFile() {
        return playerjobsfile;
    }

    public static void save() {
        try {
            playerjobsfile.save(file);
        } catch (IOException e) {
            JavaPlugin.getPlugin(SimpleJobs.class).getLogger().severe("Could not save playerjobs.yml: " + e.getMessage());
        }
    }

    //Reads the file again from disk
    public static void reload() {
        // Changes made through getPlayerJobsFile but not saved are lost.
        playerjobsfile = YamlConfiguration.loadConfiguration(file);
    }
}
