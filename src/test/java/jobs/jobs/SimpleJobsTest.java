/*
 * Runs the compiled plug-in in a StandinServer rooted at a temporary directory, feeding it
 * scripted console lines and checking both the printed text and the playerjobs.yml left behind.
 * Tests build their scripts from helpers: hire joins, funds and hires a player through the menu,
 * balances picks out a player's balance lines, playerJobs parses the saved job file, and
 * writeConfig seeds config.yml before a run. Every run fails if its output contains "error:" or
 * "Could not pass event". Several runs in one test share dir, so a later run sees the files an
 * earlier one wrote; the restart and config tests rely on this.
 */
package jobs.jobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

import standin.StandinServer;

/** Drives the plug-in as the stand-in server loads it: console lines in, what players and the console see out. */
class SimpleJobsTest {

    /**
     * JUnit gives each test a fresh directory, but every run within one test reuses it.
     */
    @TempDir
    Path dir;

    /** One server run in dir with an economy: starts, reads the lines, stops. */
    private String run(String... lines) throws Exception {
        return start(true, lines);
    }

    /**
     * With economy false the server starts without an economy service, which the first test uses
     * to see the plug-in disable itself.
     */
    private String start(boolean economy, String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Chat colours print as a section sign, which is not ASCII, so the stream is written in
        // UTF-8 and read back with the same charset.
        StandinServer server = new StandinServer(dir.toFile(), economy, new PrintStream(printed, true, UTF_8));
        // Loads the plug-in from the compiled classes, so the main sources must be built before
        // these tests run.
        server.load(new File("target/classes"));
        // The server reads lines until the reader ends, then stops, which is why output closes
        // with "Disabling SimpleJobs" and "Server stopped".
        server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        String output = printed.toString(UTF_8);
        // Checked on every run, so a handler that throws fails the test even when the later
        // assertions would pass.
        assertFalse(output.contains("error:") || output.contains("Could not pass event"), output);
        return output;
    }

    /** Lines by which NAME joins, gets MONEY and left-clicks the job icon at SLOT. */
    private static String hire(String name, int slot, int money) {
        // The order matters: the player must join before money is given, and the menu must be open
        // before the click. For example, hire("Alice", 11, 100) yields "join Alice", "give Alice
        // 100", "Alice /jobs" and "click Alice 11 left".
        return String.join("\n", "join " + name, "give " + name + " " + money, name + " /jobs", "click " + name + " " + slot + " left");
    }

    /**
     * Keeps lines such as "Alice has 50.0", in the order the balance commands printed them.
     */
    private static List<String> balances(String output, String name) {
        return output.lines().filter(line -> line.startsWith(name + " has ")).collect(Collectors.toList());
    }

    private Map<String, Object> playerJobs() throws Exception {
        // The tests expect a job nobody ever held to read back as "" and a job whose last holder
        // quit to read back as an empty list.
        return new Yaml().load(Files.readString(dir.resolve("plugins/SimpleJobs/playerjobs.yml")));
    }

    private void writeConfig(String... lines) throws Exception {
        // The folder may not exist yet in a fresh directory; writing first puts the file in place
        // before the next run enables the plug-in.
        Files.createDirectories(dir.resolve("plugins/SimpleJobs"));
        Files.writeString(dir.resolve("plugins/SimpleJobs/config.yml"), String.join("\n", lines));
    }

    @Test
    void enableWritesItsFilesAndNoEconomyDisablesIt() throws Exception {
        // A run with no lines still enables the plug-in, which writes both files into dir.
        String output = run();
        assertTrue(output.contains("Enabling SimpleJobs"), output);
        assertTrue(Files.readString(dir.resolve("plugins/SimpleJobs/config.yml")).contains("apply-minermoney: 50"));
        // snakeyaml keeps the file's key order, so this also checks the order of the four jobs.
        assertEquals(List.of("miner", "lumberjack", "fisher", "killer"), List.copyOf(playerJobs().keySet()));

        // Runs again in the same dir, this time with no economy.
        output = start(false, "join Alice", "Alice /jobs", "break Alice stone 200");
        assertTrue(output.contains("[SEVERE] [SimpleJobs] Disabled due to no Vault dependency found!"), output);
        assertTrue(output.contains("[Alice] This command is unavailable: SimpleJobs is disabled."), output);
        assertFalse(output.contains("opens") || output.contains("[JOBS]"), output);
    }

    @Test
    void jobsOpensTheMenuForPlayersOnly() throws Exception {
        String output = run("join Alice", "Alice /jobs", "/jobs");
        for (String line : List.of(
                "[Alice] opens \"Welcome Alice , choose a job!\"",
                "  slot 11: STONE_PICKAXE \"Miner\" [Left Click: Apply as miner, Right Click: Get info about this job, COST: 50]",
                "  slot 12: OAK_LOG \"Lumberjack\" [Left Click: Apply as lumberjack, Right Click: Get info about this job, COST: 40]",
                "  slot 14: COOKED_SALMON \"Fisher\" [Left Click: Apply as fisher, Right Click: Get info about this job, COST: 30]",
                "  slot 15: COOKED_BEEF \"Killer\" [Left Click: Apply as killer, Right Click: Get info about this job, COST: 60]",
                "  slot 31: RED_WOOL \"Quit your current job!\"",
                "  slot 45: PLAYER_HEAD \"Alice\"",
                "  slot 53: BARRIER \"Close!\"",
                "Only players can open the jobs menu!")) {
            // Each expected line must equal a whole output line, not merely appear inside one.
            assertTrue(output.lines().anyMatch(line::equals), line + " in\n" + output);
        }
        // Splitting on "opens" and subtracting one counts occurrences, because the output never
        // ends with that text; the console's /jobs must not open a second menu.
        assertEquals(1, output.split("opens").length - 1);
    }

    @Test
    void rightClickShowsEachJobsInfo() throws Exception {
        // Lumberjack's info is requested with shift_right, which counts as a right click too.
        String output = run("join Alice", "Alice /jobs", "click Alice 11 right", "Alice /jobs", "click Alice 12 shift_right",
                "Alice /jobs", "click Alice 14 right", "Alice /jobs", "click Alice 15 right");
        assertTrue(output.contains("[Alice]   Info about: MINER\n[Alice] ---------------------------\n"
                + "[Alice] If you mine 100 of the following blocks you get10$\n[Alice] 1. Stone\n"), output);
        assertTrue(output.contains("[Alice] If you break 100 of the following blocks you get15$\n[Alice] 1. Oak Log\n"
                + "[Alice] 2. Spruce Log\n[Alice] 3. Dark Oak Log\n[Alice] 4. Acacia Log\n[Alice] 5. Birch Log\n"), output);
        assertTrue(output.contains("[Alice]   Info about: FISHER\n[Alice] ---------------------------\n"
                + "[Alice] If you fish 10 of the following items you get5$\n"), output);
        assertTrue(output.contains("[Alice]   Info about: KILLER\n[Alice] ---------------------------\n"
                + "[Alice] If you kill 100 of the following entity's you get20$\n"), output);
        // Each of the four info clicks closes the menu once.
        assertEquals(4, output.split("closes the inventory").length - 1);
        // Right clicks never hire, so the miner key stays untouched.
        assertEquals("", playerJobs().get("miner"));
    }

    @Test
    void applyTakesTheCostAndStoresTheJob() throws Exception {
        // 100 given minus the miner cost of 50 leaves 50.0, and 25 stone breaks print the 25/100
        // progress line.
        String output = run(hire("Alice", 11, 100), "balance Alice", "break Alice stone 25");
        assertTrue(output.contains("[Alice] Job miner set!\n[Alice] closes the inventory\n[Alice] click cancelled"), output);
        assertEquals(List.of("Alice has 50.0"), balances(output, "Alice"));
        assertEquals(List.of("Alice"), playerJobs().get("miner"));
        assertTrue(output.contains("[Alice] [JOBS] 25/100"), output);
    }

    @Test
    void redWoolQuitsTheJob() throws Exception {
        // Eleven catches after quitting would pass the fisher's 10 if they still counted.
        String output = run(hire("Alice", 14, 30), "Alice /jobs", "click Alice 31 left", "fish Alice cod 11");
        assertTrue(output.contains("[Alice] Job fisher quit!\n[Alice] closes the inventory"), output);
        assertEquals(List.of(), playerJobs().get("fisher"));
        assertFalse(output.contains("You got"), output);
    }

    @Test
    void barrierClosesTheMenu() throws Exception {
        // After Close shuts the menu, the click on slot 11 is no longer cancelled and hires
        // nobody.
        String output = run("join Alice", "Alice /jobs", "click Alice 53 left", "click Alice 11 left");
        assertTrue(output.contains("[Alice] closes the inventory\n[Alice] click cancelled\n[Alice] click not cancelled"), output);
        assertEquals("", playerJobs().get("miner"));
    }

    @ParameterizedTest
    @CsvSource(delimiter = ';', value = {
        "11; 50; break Pat stone; 100; 10; [Pat] [JOBS] You got 10 by mining 100 blocks in job Miner!",
        "12; 40; break Pat acacia_log; 100; 15; [Pat] [JOBS] You got 15$ by destroying 100 logs from job lumberjack!",
        "14; 30; fish Pat pufferfish; 10; 5; [Pat] [JOBS] You got 5$ by fishing 10 items from job fisher!",
        "15; 60; kill Pat mushroom_cow; 100; 20; [Pat] [JOBS] You got 20$ by killing 100 entity's from job killer!"})
    void eachJobPaysItsRewardAndCountsAgainFromZero(int slot, int cost, String event, int needed, int reward, String message) throws Exception {
        // Traced for the miner: hired with exactly 50, so 0; 99 breaks still 0; the 100th pays 10;
        // 99 more stay at 10; the next one pays again for 20. This shows the counter starts again
        // from zero after each reward.
        String output = run(hire("Pat", slot, cost), event + " " + (needed - 1), "balance Pat", event, "balance Pat",
                event + " " + (needed - 1), "balance Pat", event, "balance Pat");
        assertEquals(List.of("Pat has 0.0", "Pat has " + reward + ".0", "Pat has " + reward + ".0", "Pat has " + 2 * reward + ".0"),
                balances(output, "Pat"));
        // The reward message must appear exactly twice, once per completed round.
        assertEquals(2, Arrays.stream(output.split("\n")).filter(message::equals).count(), output);
    }

    @Test
    void applicationNeedsTheCostAndNoJobAndQuitNeedsAJob() throws Exception {
        // Alice has 49 against a cost of 50 and is refused; one more coin lets her apply, leaving
        // 0. She then tries lumberjack with 100 and is refused for holding a job. Kim, hired as
        // killer with 60, is refused miner, and Bob, who has no job, tries to quit.
        String output = run(hire("Alice", 11, 49), "balance Alice", "give Alice 1", "Alice /jobs", "click Alice 11 left",
                "balance Alice", "give Alice 100", "Alice /jobs", "click Alice 12 left", hire("Kim", 15, 60), "Kim /jobs",
                "click Kim 11 left", "balance Kim", "join Bob", "Bob /jobs", "click Bob 31 left");
        assertTrue(output.contains("[Alice] You do not have enough money to apply, you must have the money on YOU!\n[Alice] COST: 50$"), output);
        assertEquals(List.of("Alice has 49.0", "Alice has 0.0"), balances(output, "Alice"));
        // Counts the refusal pair for Alice and Kim; \[\w+\] matches whichever player prefix
        // starts the second line.
        assertEquals(2, output.split("You already have a job!\n\\[\\w+\\] Go back and quit your job!").length - 1, output);
        assertEquals(List.of("Kim has 0.0"), balances(output, "Kim"));
        assertEquals(List.of("Alice"), playerJobs().get("miner"));
        assertEquals("", playerJobs().get("lumberjack"));
        assertTrue(output.contains("[Bob] You do not have a job!"), output);
    }

    @Test
    void everyClickInTheMenuIsCancelledAndOthersAreNot() throws Exception {
        // Of eight clicks, the first seven come while the menu is open and are all cancelled: an
        // empty slot, the head, a middle click on the miner icon and clicks past slot 53. The
        // first Close shuts the menu, so the eighth click is not cancelled.
        String output = run("join Alice", "give Alice 50", "pickup Alice stone_pickaxe", "pickup Alice barrier", "Alice /jobs",
                "click Alice 0 left", "click Alice 45 right", "click Alice 11 middle", "click Alice 60 shift_left",
                "click Alice 54 left", "click Alice 55 left", "click Alice 53 left", "click Alice 53 left");
        assertEquals(7, output.split("click cancelled").length - 1, output);
        assertEquals(1, output.split("closes the inventory").length - 1, output);
        // A middle click is neither left nor right, so it hires nobody even with 50 on hand.
        assertEquals("", playerJobs().get("miner"));
        assertTrue(output.endsWith("[Alice] click cancelled\n[Alice] click not cancelled\nDisabling SimpleJobs\nServer stopped\n"), output);
    }

    @Test
    void onlyListedThingsOfAHeldJobCount() throws Exception {
        // Blocks, kills and catches outside a held job's list count nothing, nor do breaks of a
        // protected block. Alice's 99 stone plus one cobblestone reach 100 and pay 10. Lou's 100
        // protected spruce logs pay nothing. Fay's 9 salmon plus the saddle pay 5, while the stone
        // caught or broken in between counts for nothing.
        String output = run(hire("Alice", 11, 50), "break Alice stone 99", "break Alice oak_log", "kill Alice cow 100",
                "fish Alice fishing_rod 10", "protect gold_ore", "break Alice gold_ore", "balance Alice", "break Alice cobblestone",
                "balance Alice", hire("Lou", 12, 40), "protect spruce_log", "break Lou spruce_log 100", "balance Lou",
                hire("Fay", 14, 30), "fish Fay salmon 9", "fish Fay stone", "break Fay stone 100", "balance Fay", "fish Fay saddle",
                "balance Fay");
        assertEquals(List.of("Alice has 0.0", "Alice has 10.0"), balances(output, "Alice"));
        assertEquals(List.of("Lou has 0.0"), balances(output, "Lou"));
        assertEquals(List.of("Fay has 0.0", "Fay has 5.0"), balances(output, "Fay"));
    }

    @Test
    void progressLinesFollowTheirSettingAndSwitchedOffJobsCountNothing() throws Exception {
        String output = run(hire("Alice", 12, 40), "break Alice birch_log 75");
        // Progress is printed every 25 events up to the amount reached.
        assertTrue(output.contains("[Alice] [JOBS] 25/100\n[Alice] [JOBS] 50/100\n[Alice] [JOBS] 75/100\n"), output);

        writeConfig("enable-countermessage: false");
        // Alice's lumberjack job from the first run is still stored in dir; 101 logs pay once,
        // with no progress lines.
        output = run("join Alice", "break Alice jungle_log 101", "balance Alice");
        assertFalse(output.contains("/100"), output);
        assertTrue(output.contains("You got 15$ by destroying 100 logs"), output);

        // With every job switched off, neither the stored job nor the new hires produce any [JOBS]
        // line.
        writeConfig("enable-minerjob: false", "enable-lumberjackjob: false", "enable-fisherjob: false", "enable-killerjob: false");
        output = run("join Alice", "break Alice dark_oak_log 101", hire("Mia", 11, 50), "break Mia stone 101",
                hire("Fay", 14, 30), "fish Fay cod 11", hire("Kim", 15, 60), "kill Kim spider 101");
        assertFalse(output.contains("[JOBS]"), output);
    }

    @Test
    void aRestartKeepsTheJobAndTheFirstEventStartsTheCounter() throws Exception {
        // The first run only hires; the second run reads the saved jobs back as a restart.
        run(hire("Mia", 11, 50), hire("Kim", 15, 60));
        // After the restart, each player's first event only starts the counter. So 100 diamond
        // ores or creeper kills pay nothing, and the 101st event pays. Kim's click on fisher is
        // refused because the killer job survived the restart.
        String output = run("join Mia", "join Kim", "Kim /jobs", "click Kim 14 left", "break Mia diamond_ore 100",
                "kill Kim creeper 100", "balance Mia", "balance Kim", "break Mia stone", "kill Kim horse", "balance Mia", "balance Kim");
        assertTrue(output.contains("[Kim] You already have a job!"), output);
        assertEquals(List.of("Mia has 0.0", "Mia has 10.0"), balances(output, "Mia"));
        assertEquals(List.of("Kim has 0.0", "Kim has 20.0"), balances(output, "Kim"));
    }
}
