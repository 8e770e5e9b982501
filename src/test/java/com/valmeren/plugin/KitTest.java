/*
 * Tests /kit and the kits it gives, the error and usage replies, giving to another player, tab
 * completion, and the kit editor's save, reset, exit and cancelled clicks. The last test covers
 * how a saved layout merges with a kit. It stores layouts directly in PlayerLayoutManager and
 * calls giveKit, leaving out the editor.
 */
package com.valmeren.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

/**
 * /kit, the ready-made kits, the kit editor and the saved layout rule.
 */
class KitTest extends ServerTest {
    @Test
    void everyKitNameGivesItsKit() {
        run("join Steve");
        // Each kit must print one success line and put a netherite sword in slot 0. The mace,
        // elymace and pot kits also get checks on their own items.
        for (String kit : List.of("smp", "cart", "mace", "elymace", "shield", "pot", "cpvp", "turtlemaster", "potionmaster")) {
            assertEquals(List.of("[Steve] Gave kit " + kit + " to Steve."), run("Steve /kit " + kit));
            assertEquals(Material.NETHERITE_SWORD, type("Steve", 0));
            if (kit.equals("mace")) {
                assertEquals(List.of(Material.MACE, Material.WIND_CHARGE), List.of(type("Steve", 2), type("Steve", 3)));
            } else if (kit.equals("elymace")) {
                assertEquals(Material.ELYTRA, inventory("Steve").getChestplate().getType());
            } else if (kit.equals("pot")) {
                // Counts single splash potions in the 36 storage slots by base type. The pot kit
                // must hold exactly nine each of strong healing, swiftness and strength.
                Map<PotionType, Long> potions = IntStream.range(0, 36).mapToObj(inventory("Steve")::getItem)
                        .filter(item -> item != null && item.getType() == Material.SPLASH_POTION && item.getAmount() == 1)
                        .collect(Collectors.groupingBy(item -> ((PotionMeta) item.getItemMeta()).getBasePotionType(),
                                Collectors.counting()));
                assertEquals(Map.of(PotionType.STRONG_HEALING, 9L, PotionType.STRONG_SWIFTNESS, 9L,
                        PotionType.STRONG_STRENGTH, 9L), potions);
            }
        }
    }

    @Test
    void unknownKitLeavesInventoryAsItWas() {
        run("join Steve", "Steve /kit cart");
        List<ItemStack> before = contents("Steve");
        // The kit names appear sorted alphabetically, as KitGiveCommand sorts them, and the
        // inventory list must match the one taken before.
        assertEquals(List.of("[Steve] Unknown kit. Kits: cart, cpvp, elymace, mace, pot, potionmaster, shield, smp, turtlemaster"),
                run("Steve /kit sword"));
        assertEquals(before, contents("Steve"));
        // /kit with no words returns false, so the plugin.yml usage is printed with <command>
        // replaced by kit.
        assertEquals(List.of("[Steve] /kit <kit> [player]", "[Steve] No online player is called Bob."),
                run("Steve /kit", "Steve /kit mace Bob"));
    }

    @Test
    void kitCanBeGivenToAnotherPlayer() {
        run("join Steve", "join Alex", "Steve /kit mace Alex");
        assertEquals(Material.MACE, type("Alex", 2));
        // Steve still has the lobby diamond sword in slot 0, showing the kit went only to Alex.
        assertEquals(Material.DIAMOND_SWORD, type("Steve", 0));
    }

    @Test
    void kitCompletesKitNamesThenPlayers() {
        run("join Steve", "join Alex");
        // Kit names complete from the first word and player names from the second, ignoring case,
        // so "a" becomes Alex.
        assertEquals(List.of("[Steve] completions: mace", "[Steve] completions: Alex"),
                run("tab Steve /kit ma", "tab Steve /kit mace a"));
    }

    @Test
    void kiteditorOpensEditor() {
        assertTrue(run("join Steve", "Steve /kiteditor").contains("[Steve] opens Kit Editor"));
    }

    @Test
    void savedEditorLayoutKeepsKitItemsAndNoPane() {
        // Raw slot 45 is the save button. Saving with nothing moved must report success and close
        // the editor, and /kit smp then fills the slots checked below.
        List<String> seen = run("join Steve", "Steve /kiteditor", "click Steve 45", "Steve /kit smp");
        assertTrue(seen.containsAll(List.of("[Steve] Kit layout saved successfully!", "[Steve] closes the inventory")));
        // Slots 0 to 9 after /kit smp with the saved layout: slot 9 stays empty, and no gray pane
        // from the editor may reach the inventory.
        assertEquals(Arrays.asList(Material.NETHERITE_SWORD, Material.NETHERITE_SWORD, Material.ENCHANTED_GOLDEN_APPLE,
                Material.GOLDEN_APPLE, Material.ENDER_PEARL, Material.TOTEM_OF_UNDYING, Material.TOTEM_OF_UNDYING,
                Material.TOTEM_OF_UNDYING, Material.TOTEM_OF_UNDYING, null),
                IntStream.range(0, 10).mapToObj(slot -> type("Steve", slot)).toList());
        assertTrue(contents("Steve").stream().noneMatch(item -> item.getType() == Material.GRAY_STAINED_GLASS_PANE));

        // Clicking raw slot 83 and then 9 moves one item before saving. Afterwards the enchanted
        // golden apple sits in slot 9, and its usual slot 2 is empty.
        run("Steve /kiteditor", "click Steve 83", "click Steve 9", "click Steve 45", "Steve /kit smp");
        assertNull(type("Steve", 2));
        assertEquals(Material.ENCHANTED_GOLDEN_APPLE, type("Steve", 9));
    }

    @Test
    void resetClearsLayoutAndExitCloses() {
        run("join Steve", "Steve /kiteditor", "click Steve 45");
        // Raw slot 49 is reset, which removes the stored layout so getLayout gives null.
        assertTrue(run("Steve /kiteditor", "click Steve 49").contains("[Steve] Kit layout reset to default."));
        assertNull(plugin.getPlayerLayoutManager().getLayout(server.getPlayerExact("Steve")));
        List<String> seen = run("Steve /kiteditor", "click Steve 53");
        // Raw slot 53 is exit, and closing must be the last printed line.
        assertEquals("[Steve] closes the inventory", seen.get(seen.size() - 1));
    }

    @Test
    void previewPaneAndEmptyControlSlotClicksAreCancelled() {
        run("join Steve", "Steve /kiteditor");
        // Slot 7 is a preview pane and 47 an empty slot in the control row; clicks on either must
        // end cancelled.
        assertTrue(clickCancelled("Steve", 7));
        assertTrue(clickCancelled("Steve", 47));
    }

    @Test
    void layoutItemWinsItsSlotMovedKitItemIsNotDoubledArmourStays() {
        run("join Steve");
        Player steve = server.getPlayerExact("Steve");
        // A hand-made layout with three TNT in slot 0 and obsidian in slot 38, the chestplate slot
        // that the kit also fills.
        plugin.getPlayerLayoutManager().saveLayout(steve, Map.of(0, new ItemStack(Material.TNT, 3),
                38, new ItemStack(Material.OBSIDIAN)));
        plugin.getKitManager().giveKit(steve, "mace");
        // The layout's TNT keeps slot 0 with its amount of 3. The kit's chestplate stays in its
        // armour slot in spite of the obsidian in the layout.
        assertEquals(3, inventory("Steve").getItem(0).getAmount());
        assertEquals(Arrays.asList(Material.TNT, Material.NETHERITE_SWORD, Material.MACE, Material.WIND_CHARGE, null),
                IntStream.range(0, 5).mapToObj(slot -> type("Steve", slot)).toList());
        assertEquals(Material.NETHERITE_CHESTPLATE, inventory("Steve").getChestplate().getType());

        // This layout keeps the sword from slot 1 in slot 1 and puts the mace from slot 2 in slot
        // 5. After giveKit the mace must be only in slot 5, leaving slot 2 empty.
        plugin.getPlayerLayoutManager().saveLayout(steve, Map.of(1, inventory("Steve").getItem(1),
                5, inventory("Steve").getItem(2)));
        plugin.getKitManager().giveKit(steve, "mace");
        assertEquals(Arrays.asList(Material.NETHERITE_SWORD, Material.NETHERITE_SWORD, null, Material.WIND_CHARGE, null,
                Material.MACE), IntStream.range(0, 6).mapToObj(slot -> type("Steve", slot)).toList());
    }

    private List<ItemStack> contents(String player) {
        // Indices 0 to 39 are the 36 storage slots and the four armour slots, leaving out the off
        // hand at 40. Empty slots are removed, so lists compare by items alone.
        return IntStream.range(0, 40).mapToObj(inventory(player)::getItem).filter(Objects::nonNull).toList();
    }
}
