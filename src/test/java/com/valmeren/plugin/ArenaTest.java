/*
 * Tests /ffa and arena spawns by sending console lines through run and checking the printed lines.
 * It covers opening the menu, setting a spawn with and without op, reading a saved spawn after a
 * fresh plugin load, refusing console senders, tab completion, and where death and void damage
 * send a player.
 */
package com.valmeren.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/**
 * /ffa, the arena spawns, and where death and the void send a player.
 */
class ArenaTest extends ServerTest {
    @Test
    void ffaOpensArenaMenu() {
        assertTrue(run("join Steve", "Steve /ffa").contains("[Steve] opens Choose an Arena"));
    }

    @Test
    void setSpawnThenMaceItemSendsPlayerThere() {
        // The play sword is in slot 0, so "use Steve 0" opens the arena menu, where raw slot 11 is
        // the mace arena. The "setspawn lobby" line checks that an unknown key is refused and the
        // saved mace spawn at 5 70 -3 is still used.
        List<String> seen = run("join Steve", "op Steve", "move Steve 5 70 -3", "Steve /ffa setspawn mace",
                "Steve /ffa setspawn lobby", "move Steve 0 64 0", "use Steve 0", "click Steve 11");
        assertTrue(seen.contains("[Steve] Spawn for arena mace set here."));
        assertTrue(seen.contains("[Steve] Choose an arena: mace or nomace."));
        assertTrue(seen.contains("[Steve] teleports to 5.0 70.0 -3.0 in world"));
    }

    @Test
    void savedSpawnIsReadByNewPlugin() throws Exception {
        // stop runs onDisable. enable() then builds a new server and plugin over the same
        // temporary folder, so the spawn can only come from the saved config.yml.
        run("join Steve", "op Steve", "move Steve 5 70 -3", "Steve /ffa setspawn nomace", "stop");
        enable();
        assertEquals(-3.0, plugin.getConfigManager().getArenaSpawn("nomace").getZ());
    }

    @Test
    void noSpawnSetMeansNoTeleport() {
        // With no spawn saved, getArenaSpawn gives null, so the menu click must report it and not
        // teleport.
        List<String> seen = run("join Steve", "use Steve 0", "click Steve 11");
        assertTrue(seen.contains("[Steve] No spawn configured for that arena yet."));
        assertTrue(seen.stream().noneMatch(line -> line.contains("teleports")));
    }

    @Test
    void setSpawnNeedsPermission() {
        List<String> seen = run("join Steve", "Steve /ffa setspawn mace");
        assertTrue(seen.contains("[Steve] You do not have permission to set arena spawns."));
        // Without op the permission check fails, and no arenas.mace entry may be written.
        assertNull(plugin.getConfigManager().getArenaSpawn("mace"));
    }

    @Test
    void ffaCompletesSetspawnThenArenas() {
        run("join Steve");
        // The trailing space in the second tab line produces an empty second argument, which every
        // arena key starts with, so both are offered.
        assertEquals(List.of("[Steve] completions: setspawn", "[Steve] completions: mace nomace"),
                run("tab Steve /ffa s", "tab Steve /ffa setspawn "));
    }

    @Test
    void consoleIsToldOnlyPlayersCanUseCommands() {
        // /kit from the console gets the name-the-player message, not a players-only one, because
        // KitGiveCommand lets the console give kits to a named player.
        assertEquals(List.of("[console] Only players can use this command.",
                "[console] Only players can use this command.", "[console] Name the player who gets the kit."),
                run("/ffa", "/kiteditor", "/kit mace"));
    }

    @Test
    void deathClearsDropsAndRespawnsAtMaceSpawnWithLobbyItemsThenOpensMenu() {
        // Alex hits Steve for 30, which is more than the 20 health asserted later. The pot kit
        // gives Steve items that could drop, so the check for "dropped" lines shows the drops are
        // cleared.
        List<String> seen = run("join Steve", "join Alex", "Steve /kit pot", "hit Alex Steve 30", "wait 0.05");
        assertTrue(seen.contains("[Steve] died"));
        assertTrue(seen.stream().noneMatch(line -> line.contains("dropped")));
        // With no mace spawn saved, the respawn falls back to the world spawn at 0 64 0.
        assertEquals("[Steve] respawns at 0.0 64.0 0.0 in world", seen.get(seen.size() - 1));
        assertEquals(Material.DIAMOND_SWORD, type("Steve", 0));
        assertEquals(Material.BOOK, type("Steve", 1));
        assertNull(type("Steve", 2));
        // The arena menu opens one tick after the respawn, so it only shows up in the output of
        // the next wait.
        assertEquals(List.of("[Steve] opens Choose an Arena"), run("wait 0.05").subList(0, 1));

        seen = run("op Steve", "move Steve 5 70 -3", "Steve /ffa setspawn mace", "hit Alex Steve 30", "wait 0.05");
        assertEquals("[Steve] respawns at 5.0 70.0 -3.0 in world", seen.get(seen.size() - 1));
        // After the second death the respawn uses the mace spawn just set, and health is back at a
        // full 20.
        assertEquals(20.0, server.getPlayerExact("Steve").getHealth());
    }

    @Test
    void voidDamageIsCancelledAndSendsPlayerToSpawn() {
        List<String> seen = run("join Steve", "void Steve");
        // subList(1, 3) skips the join banner. The void damage of 4 is cancelled, so the later
        // check finds health still at 20.
        assertEquals(List.of("[Steve] teleports to 0.0 64.0 0.0 in world",
                "[Steve] You fell into the void and were safely teleported back!"), seen.subList(1, 3));
        seen = run("op Steve", "move Steve 5 70 -3", "Steve /ffa setspawn mace", "void Steve");
        assertTrue(seen.contains("[Steve] teleports to 5.0 70.0 -3.0 in world"));
        assertEquals(20.0, server.getPlayerExact("Steve").getHealth());
    }
}
