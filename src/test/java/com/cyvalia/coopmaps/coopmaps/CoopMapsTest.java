/*
 * Drives the plug-in end to end through typed lines (joins, commands, menu clicks, quits, stop)
 * and checks the exact text each player received, the server log and which worlds exist. Tests
 * call start first; type runs lines a tick apart, live brings players to a 30-second countdown,
 * and await ticks until a line arrives. Changing a message, the menu layout or lore text breaks
 * these tests.
 */
package com.cyvalia.coopmaps.coopmaps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Each test runs the plug-in from target/classes in a stand-in server of its own, in a class loader
 * of its own, so no map or id is left over from another test.
 */
class CoopMapsTest {

    /**
     * Two players are enough for this map's countdown.
     */
    private static final String CASTLE = map("Castle", 2, 4);
    /**
     * Sent back to the world named world, as after /mapquit or stop.
     */
    private static final String BACK = "teleported to world 0.5, 64.0, 0.5";

    @TempDir
    File folder;
    /**
     * Set by start, which every other helper needs to have run.
     */
    private StandInServer server;

    private static String map(String name, int min, int max) {
        // map("Castle", 2, 4) gives a Castle key at two-space indent, with MinPlayers 2 and
        // MaxPlayers 4 nested under it.
        return "  " + name + ":\n    MinPlayers: " + min + "\n    MaxPlayers: " + max + "\n";
    }

    private void write(String path, String text) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    /** Starts the server with these maps and the template of Castle. */
    private void start(String maps) throws Exception {
        // Written before the server exists, so the plug-in sees these maps when loaded; entries
        // must be indented the way map builds them.
        write("plugins/CoopMaps/maps.yml", "Maps:\n" + maps);
        // Only Castle gets a template; every other map has none.
        write("slime_worlds/Castle.slime", "castle");
        server = new StandInServer(folder);
        // The relative path needs the plug-in compiled and the tests run from the project root.
        server.load(new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()}, getClass().getClassLoader()));
    }

    /** Each line in a tick of its own. */
    private void type(String... lines) {
        for(String line : lines) {
            server.type(line);
            server.tick();
        }
    }

    private List<String> got(String player) {
        // This is the live list, so clearing it leaves later checks with only new lines.
        return server.getPlayer(player).received;
    }

    private void await(String player, String line) throws InterruptedException {
        await(got(player), line);
    }

    /** Ticks, a millisecond apart so that the worker threads keep up, until the lines hold the line. */
    private void await(List<String> lines, String line) throws InterruptedException {
        // At most 5000 ticks of at least 1 ms each, about five seconds, before assertTrue fails
        // naming the missing line.
        for(int tick = 0; tick < 5000 && !lines.contains(line); tick++) {
            server.tick();
            Thread.sleep(1);
        }
        assertTrue(lines.contains(line), line);
    }

    private void live(String... players) throws InterruptedException {
        for(String player : players) {
            // Slot 9, the first map slot below the nine-slot top row, queues the player for the
            // first listed map.
            type("join " + player, player + " /maps", player + " click 9");
        }
        // Returns only once the first named player sees the 30-second line, so the players must
        // reach MinPlayers.
        await(players[0], "Teleported in: 30 seconds");
    }

    @Test
    void startMakesTheConfigFilesAndKeepsTheMaps() throws Exception {
        start(CASTLE);
        YamlConfiguration maps = YamlConfiguration.loadConfiguration(new File(folder, "plugins/CoopMaps/maps.yml"));
        YamlConfiguration menu = YamlConfiguration.loadConfiguration(new File(folder, "plugins/CoopMaps/menu.yml"));
        assertEquals(4, maps.getInt("Maps.Castle.MaxPlayers"));
        // Each arrow and border item must get both a Material and a Data default in menu.yml.
        for(String item : List.of("PreviousPage", "NoPreviousPage", "NextPage", "NoNextPage", "Border")) {
            assertTrue(menu.contains("Menu." + item + ".Material") && menu.contains("Menu." + item + ".Data"), item);
        }
        type("join A", "A /mapquit");
        // A player who never queued gets exactly these two lines.
        assertEquals(List.of("You aren't queued for a map!", "Use /maps to choose which one to queue!"), got("A"));
    }

    @Test
    void mapsOpensTheFirstPageOfTheMenu() throws Exception {
        // Only NoNextPage is overridden: slot 8 takes its BARRIER and data 5, while slot 0 keeps
        // the default.
        write("plugins/CoopMaps/menu.yml", "Menu:\n  NoNextPage:\n    Material: BARRIER\n    Data: 5\n");
        start("  Castle:\n    Material: STONE\n    Data: 7\n    MinPlayers: 2\n    MaxPlayers: 4\n"
                + "    Description:\n    - A ruined castle\n    - '\\n'\n    - Beware\n");
        type("join A", "A /maps");
        // Slot 0 is the previous arrow, slots 1 to 7 are border panes and slot 8 is the next
        // arrow; maps start at 9, and a single map shows both arrows in their No form.
        List<String> menu = new ArrayList<>(List.of("menu Maps: 1/1", "slot 0: REDSTONE_BLOCK \"✖\" data 0 id NO lore [No pages]"));
        for(int slot = 1; slot < 8; slot++) {
            menu.add("slot " + slot + ": GLASS_PANE \"\" data 0 id 1 lore []");
        }
        menu.add("slot 8: BARRIER \"✖\" data 5 id NO lore [No pages]");
        // Lore: Min and Max Players, an empty line, then the description, where the single-quoted
        // \n entry shows as empty.
        menu.add("slot 9: STONE \"Castle\" data 7 id Castle lore [Min Players: 2, Max Players: 4, , A ruined castle, , Beware]");
        assertEquals(menu, got("A"));
    }

    @Test
    void menuLeavesOutMapsWithoutValidPlayerCountsAndFallsBackToPaper() throws Exception {
        StringBuilder maps = new StringBuilder("  Island:\n    Material: NO_SUCH_BLOCK\n    MinPlayers: 1\n    MaxPlayers: 1\n");
        for(int i = 1; i < 45; i++) {
            maps.append(map("Map" + i, 1, 2));
        }
        // Island has an unknown material, Castle has MinPlayers above MaxPlayers and Cave lacks
        // MaxPlayers; only Castle and Cave must be left out.
        start(maps + map("Castle", 3, 2) + "  Cave:\n    MinPlayers: 1\n");
        type("join A", "A /maps");
        assertEquals("menu Maps: 1/1", got("A").get(0));
        assertTrue(got("A").contains("slot 8: REDSTONE_BLOCK \"✖\" data 0 id NO lore [No pages]"));
        // Index 0 is the title, so index 10 is slot 9; the unknown material falls back to PAPER.
        assertEquals("slot 9: PAPER \"Island\" data 1 id Island lore [Min Players: 1, Max Players: 1, ]", got("A").get(10));
        // One title, nine top-row slots and 45 maps (Island and Map1 to Map44), which fit on one
        // page.
        assertEquals(1 + 9 + 45, got("A").size());
    }

    @Test
    void arrowsTurnPagesAndNoClickTakesAnItem() throws Exception {
        StringBuilder maps = new StringBuilder();
        // Page 1 holds 45 maps, leaving Map46 alone on page 2.
        for(int i = 1; i <= 46; i++) {
            maps.append(map("Map" + i, 1, 2));
        }
        start(maps.toString());
        type("join A", "A /maps");
        assertTrue(got("A").contains("slot 8: EMERALD_BLOCK \"►\" data 0 id YES lore [Go to page 2]"));
        got("A").clear();
        type("A click 8");
        assertTrue(got("A").containsAll(List.of("menu Maps: 2/2", "slot 0: EMERALD_BLOCK \"◄\" data 0 id YES lore [Go to page 1]",
                "slot 8: REDSTONE_BLOCK \"✖\" data 0 id NO lore [No pages]", "slot 9: PAPER \"Map46\" data 1 id Map46 lore [Min Players: 1, Max Players: 2, ]")));
        got("A").clear();
        // On page 2, slot 8 is the NO item and slot 3 a border pane, so neither may send A any
        // line before click 0 opens page 1.
        type("A click 8", "A click 3", "A click 0");
        assertEquals("menu Maps: 1/2", got("A").get(0));
    }

    @Test
    void mapsIsRefusedToQueuedPlayersAndTheConsole() throws Exception {
        start(CASTLE);
        type("join A", "A /maps", "A click 9");
        got("A").clear();
        type("A /maps", "/maps");
        assertEquals(List.of("You are already queued for a map!", "You can quit with /mapquit"), got("A"));
        // The console's refusal is checked only through the server log.
        assertTrue(server.log.contains("[console] /maps"));
    }

    @Test
    void clickingAMapJoinsItsQueue() throws Exception {
        start(map("Castle", 2, 2));
        type("join A", "join B", "A /maps", "A click 9", "B /maps", "B click 9");
        assertTrue(got("A").containsAll(List.of("You joined the queue!", "menu closed", "B was the last player!")));
        assertTrue(got("B").containsAll(List.of("You were the last player!", "menu closed")));
        await("B", "Teleported in: 30 seconds");
    }

    @Test
    void aFullMapMakesANewOneWithTheNextId() throws Exception {
        // MaxPlayers 1 makes A's map full, so B must get a new world Castle2 instead of joining
        // A's queue.
        start(map("Castle", 1, 1));
        live("A");
        live("B");
        assertFalse(got("A").contains("B joined the queue!"));
        assertNotNull(server.getWorld("Castle2"));
    }

    @Test
    void theGameStartsAfterTheCountdown() throws Exception {
        start(CASTLE);
        live("A", "B");
        await("A", "teleported to Castle1 0.5, 64.0, 0.5");
        List<String> countdown = new ArrayList<>();
        for(int seconds : new int[] {30, 15, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1}) {
            String left = seconds + " second" + (seconds == 1 ? "" : "s");
            countdown.addAll(List.of("Teleported in: " + left, "title: Teleported in: | " + left));
        }
        // B must get exactly this list, so a skipped, repeated or reordered step fails; 1 uses the
        // singular.
        assertEquals(countdown, got("B").stream().filter(line -> line.contains("Teleported in")).toList());
        assertTrue(got("B").contains("teleported to Castle1 0.5, 64.0, 0.5"));
        type("A /maps");
        assertTrue(got("A").contains("You are in a map which is already started!"));
    }

    @Test
    void aMissingTemplateDropsTheMap() throws Exception {
        // Island has no template file, since start writes only Castle's.
        start(map("Island", 1, 2));
        type("join A", "A /maps", "A click 9");
        await("A", "There's an error loading the world! Report this to the staff!");
        await("A", "title:  | ");
        got("A").clear();
        type("A /maps");
        // The menu opens again, so A is no longer queued.
        assertEquals("menu Maps: 1/1", got("A").get(0));
    }

    @Test
    void mapquitLeavesTheMapAndTheLastPlayerOutDropsIt() throws Exception {
        start(CASTLE);
        live("A", "B");
        await("A", "teleported to Castle1 0.5, 64.0, 0.5");
        type("A /mapquit");
        assertTrue(got("A").contains(BACK));
        assertTrue(got("B").contains("A left the map!"));
        type("B /mapquit", "A /mapquit");
        // With both gone, Castle1 is unloaded, and A's second /mapquit finds no queue.
        assertNull(server.getWorld("Castle1"));
        assertTrue(got("A").contains("You aren't queued for a map!"));
        got("A").clear();
        type("A /maps", "A click 9", "B /maps", "B click 9");
        await("A", "Teleported in: 30 seconds");
        // The next game gets Castle2 although Castle1 was unloaded.
        assertNotNull(server.getWorld("Castle2"));
    }

    @Test
    void aCountdownBelowMinPlayersGoesBackToTheQueue() throws Exception {
        start(CASTLE);
        live("A", "B");
        type("A /mapquit");
        // With B alone, below MinPlayers 2, Castle1 must be unloaded.
        assertTrue(got("B").contains("A left during the countdown!"));
        assertNull(server.getWorld("Castle1"));
        got("B").clear();
        live("C");
        // C brings the count back to 2: B gets a fresh 30-second line and Castle1 is made again.
        assertTrue(got("B").contains("Teleported in: 30 seconds"));
        assertNotNull(server.getWorld("Castle1"));
    }

    @Test
    void leavingWhileTheWorldIsMadeStartsOneCountdownOnlyWithEnoughPlayers() throws Exception {
        start(CASTLE);
        // Typed lines run together at the next tick, so the world is still being made when B and C leave.
        List.of("join A", "join B", "join C", "A /maps", "A click 9", "B /maps", "B click 9", "B /mapquit").forEach(server::type);
        // The unload is awaited in the server log rather than in a player's lines.
        await(server.log, "[server] world Castle1 unloaded");
        // A alone is below MinPlayers 2, so no countdown may have started.
        assertFalse(got("A").contains("Teleported in: 30 seconds"));
        List.of("C /maps", "C click 9", "C /mapquit", "B /maps", "B click 9").forEach(server::type);
        await("A", "Teleported in: 10 seconds");
        // The 10-second line shows that the countdown ran on, and exactly one 30-second line shows
        // that only one began.
        assertEquals(1, got("A").stream().filter(line -> line.equals("Teleported in: 30 seconds")).count());
    }

    @Test
    void leavingTheServerLeavesTheMap() throws Exception {
        // MinPlayers 3 keeps A and B waiting without a countdown, so A's quit counts as leaving
        // the queue.
        start(map("Castle", 3, 4));
        type("join A", "join B", "A /maps", "A click 9", "B /maps", "B click 9", "A quit");
        assertTrue(got("B").contains("A left the queue!"));
    }

    @Test
    void stopSendsPlayersBackAndUnloadsTheWorlds() throws Exception {
        start(map("Castle", 1, 4));
        live("A");
        await("A", "teleported to Castle1 0.5, 64.0, 0.5");
        type("stop");
        // The return teleport must be A's second-last line; the last line is not checked.
        assertEquals(BACK, got("A").get(got("A").size() - 2));
        assertNull(server.getWorld("Castle1"));
    }
}
