/*
 * Tests combat tagging: which hits start it, the once-a-second action bar countdown and its single
 * SAFE message, death and a broadcast for quitting while tagged, stopping the bar on disable, and
 * refusing commands while tagged. Each test drives the server with console lines through run and
 * reads the printed lines or asks the combat manager directly.
 */
package com.valmeren.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

/**
 * Combat tagging, its action bar, combat logging, and the commands refused in combat.
 */
class CombatTest extends ServerTest {
    @Test
    void onlyPlayerOnPlayerHitsTag() {
        run("join Steve", "join Alex");
        Player steve = server.getPlayerExact("Steve");
        Entity zombie = new Entity(steve.getLocation());
        // Damage between a player and a plain entity, in either direction, must tag nobody. The
        // entity is built by hand because no console line creates one.
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(zombie, steve, DamageCause.ENTITY_ATTACK, 1));
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(steve, zombie, DamageCause.ENTITY_ATTACK, 1));
        assertFalse(plugin.getCombatManager().isInCombat(steve));
        run("hit Steve Alex 1");
        assertTrue(plugin.getCombatManager().isInCombat(steve));
        assertTrue(plugin.getCombatManager().isInCombat(server.getPlayerExact("Alex")));
    }

    @Test
    void actionBarCountsDownEachSecondThenSaysSafeOnce() {
        run("join Steve", "join Alex", "hit Steve Alex 1");
        // wait 11 runs 220 ticks. The loop expects ten bars counting 9 down to 0, one a second,
        // followed by exactly one SAFE line and nothing more.
        List<String> bars = run("wait 11").stream().filter(line -> line.startsWith("[Alex] action bar")).toList();
        for (int second = 0; second < 10; second++) {
            assertEquals("[Alex] action bar: COMBAT - You are in combat for " + (9 - second) + "s! Do not log out.",
                    bars.get(second));
        }
        assertEquals(List.of("[Alex] action bar: SAFE! You are no longer in combat."), bars.subList(10, bars.size()));
    }

    @Test
    void quittingWhileTaggedKillsAndBroadcasts() {
        List<String> seen = run("join Steve", "join Alex", "join Bob", "hit Steve Alex 1", "quit Alex");
        assertTrue(seen.contains("[Alex] died"));
        assertTrue(seen.contains("[Bob] Alex combat logged and was eliminated."));
        // Once the combat logger is gone, Bob quits untagged, and that quit must print nothing at
        // all.
        seen = run("quit Bob");
        assertTrue(seen.isEmpty());
    }

    @Test
    void disableStopsActionBarTask() {
        run("join Steve", "join Alex", "hit Steve Alex 1", "stop");
        // After stop, 22 ticks of waiting must print nothing, so onDisable has to end the
        // repeating action bar task.
        assertEquals(List.of(), run("wait 1.1"));
    }

    @Test
    void taggedPlayerIsRefusedCommandsWithWarning() {
        run("join Steve", "join Alex", "hit Steve Alex 1");
        List<String> seen = run("Alex /kit mace", "Alex /ffa", "Alex /kiteditor");
        assertEquals(3, seen.size());
        // Each of the three commands must print exactly this warning with a whole number of
        // seconds left. Slot 2 staying empty shows the mace kit was not given.
        assertTrue(seen.stream().allMatch(line -> line.matches(
                "\\[Alex] You cannot do this while in combat! \\(\\d+s remaining\\)")));
        assertNull(type("Alex", 2));
    }
}
