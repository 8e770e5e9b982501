/*
 * Tests what a joining player gets and the arena menu opened by the play sword. It covers the
 * banner and the two lobby items, clicks and drops on those items, both arena items and the kits
 * they give, cancelled empty menu slots, and clicks in other views that the arena menu must leave
 * alone.
 */
package com.valmeren.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Joining, the lobby items, and the arena menu that the play sword opens.
 */
class LobbyTest extends ServerTest {
    @Test
    void joinGivesBannerAndLobbyItems() {
        List<String> seen = run("join Steve", "inv Steve");
        // Joining must print only the banner; inv then lists the two named lobby items and the
        // held slot, with nothing else.
        assertEquals(List.of("[Steve] ValmeRen Alpha version, expect bugs and changes.",
                "[Steve]   slot 0: DIAMOND_SWORD x1 Right Click to Play", "[Steve]   slot 1: BOOK x1 Kit Editor",
                "[Steve] held slot 0"), seen);
    }

    @Test
    void lobbyItemsCannotBeClickedOrDropped() {
        run("join Steve");
        // In the player's own inventory view, raw slots 36 and 37 are hotbar slots 0 and 1, where
        // the sword and the book sit.
        assertTrue(clickCancelled("Steve", 36));
        assertTrue(clickCancelled("Steve", 37));
        // Both drop attempts must leave the items where they were.
        run("drop Steve 0", "drop Steve 1");
        assertEquals(Material.DIAMOND_SWORD, type("Steve", 0));
        assertEquals(Material.BOOK, type("Steve", 1));
    }

    @Test
    void playSwordOpensArenaMenu() {
        List<String> seen = run("join Steve", "use Steve 0");
        // subList skips the join banner. The menu must list exactly two items, at slots 11 and 15.
        assertEquals(List.of("[Steve] opens Choose an Arena", "[Steve]   slot 11: MACE x1 MACE ARENA",
                "[Steve]   slot 15: DIAMOND_SWORD x1 NO-MACE ARENA"), seen.subList(1, seen.size()));
    }

    @Test
    void kitEditorBookOpensKitEditor() {
        assertTrue(run("join Steve", "use Steve 1").contains("[Steve] opens Kit Editor"));
    }

    @Test
    void maceItemGivesMaceKitAndClosesMenu() {
        // Raw slot 11 is the mace arena. It must give the mace kit, with the mace in slot 2 and a
        // wind charge in slot 3, and close the menu.
        List<String> seen = run("join Steve", "use Steve 0", "click Steve 11");
        assertEquals(Material.MACE, type("Steve", 2));
        assertEquals(Material.WIND_CHARGE, type("Steve", 3));
        assertTrue(seen.contains("[Steve] closes the inventory"));
    }

    @Test
    void noMaceItemGivesSmpKit() {
        run("join Steve", "use Steve 0", "click Steve 15");
        // Slot 15 gives the smp kit, shown by the enchanted golden apple in slot 2 and the totem
        // in slot 5.
        assertEquals(Material.ENCHANTED_GOLDEN_APPLE, type("Steve", 2));
        assertEquals(Material.TOTEM_OF_UNDYING, type("Steve", 5));
    }

    @Test
    void emptyMenuSlotIsCancelledAndGivesNothing() {
        run("join Steve", "use Steve 0");
        // Slot 12 is empty. The click is cancelled, the lobby sword stays in slot 0 and slot 2
        // stays empty, so no kit was given.
        assertTrue(clickCancelled("Steve", 12));
        assertEquals(Material.DIAMOND_SWORD, type("Steve", 0));
        assertNull(type("Steve", 2));
    }

    @Test
    void anotherChestIsLeftAloneAndGivesNoKit() {
        run("join Steve", "Steve /kiteditor");
        // In the kit editor, slot 11 is cancelled by the editor, and the arena menu must not treat
        // it as the mace item.
        assertTrue(clickCancelled("Steve", 11));
        Inventory chest = Bukkit.createInventory(null, 27, Component.text("Chest"));
        chest.setItem(11, new ItemStack(Material.MACE));
        server.getPlayerExact("Steve").openInventory(chest);
        // In a plain chest titled "Chest" with a mace at slot 11, clicks must stay uncancelled and
        // give no kit, so the arena menu reacts only to its own view.
        assertFalse(clickCancelled("Steve", 0));
        assertFalse(clickCancelled("Steve", 11));
        assertEquals(Material.DIAMOND_SWORD, type("Steve", 0));
        assertNull(type("Steve", 2));
    }
}
