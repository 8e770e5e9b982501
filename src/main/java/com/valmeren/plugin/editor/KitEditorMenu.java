/*
 * Builds a 54-slot editor view. Its first 36 slots hold gray glass panes that mark inventory
 * positions, and its bottom row holds Save, Reset and Exit buttons. Callers open it with open and
 * must route clicks to handleClick. On Save, handleClick collects the 36 top slots into a map for
 * PlayerLayoutManager, treating panes still in place as empty. An item on the cursor dropped onto
 * a pane takes the pane's place, and the return value tells the caller whether the click was
 * handled here.
 */
package com.valmeren.plugin.editor;

import com.valmeren.plugin.ValmeRen;
import com.valmeren.plugin.PlayerLayoutManager;

import java.util.HashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class KitEditorMenu {

    private final PlayerLayoutManager layoutManager;
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    public KitEditorMenu(ValmeRen plugin, PlayerLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void open(Player player) {
        Inventory inv = Bukkit.createInventory(null, 54, Component.text("Kit Editor"));

        // Top 36 slots show one preview item per inventory slot
        for (int i = 0; i < 36; i++) {
            inv.setItem(i, createPreviewItem(i));
        }

        // Bottom row configuration controls (slots 45-53)
        inv.setItem(45, createControlItem(Material.LIME_WOOL, "<green><bold>Save Layout</bold></green>"));
        inv.setItem(49, createControlItem(Material.RED_WOOL, "<red><bold>Reset to Default</bold></red>"));
        inv.setItem(53, createControlItem(Material.BARRIER, "<gray><bold>Exit</bold></gray>"));

        player.openInventory(inv);
    }

    /**
     * Returns true when the click hit the control row or a pane, and false otherwise. This leaves
     * ordinary clicks, such as those in the player's own inventory, to the caller.
     */
    public boolean handleClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return false;
        if (event.getClickedInventory() == null) return false;

        // Lock the bottom control row (slots 45-53)
        if (event.getRawSlot() >= 45 && event.getRawSlot() <= 53) {
            event.setCancelled(true);
            if (event.getRawSlot() == 45) {
                // Save
                Map<Integer, ItemStack> saved = new HashMap<>();
                // Every slot 0 to 35 gets a key. For example, a pane still in slot 7 maps 7 to
                // null, while a sword placed on slot 0 maps 0 to that sword.
                for (int i = 0; i < 36; i++) {
                    ItemStack slotItem = event.getView().getTopInventory().getItem(i);
                    // Preview panes only mark the slots, so they are not saved as kit items.
                    saved.put(i, slotItem != null && slotItem.getType() == Material.GRAY_STAINED_GLASS_PANE ? null : slotItem);
                }
                layoutManager.saveLayout(player, saved);
                player.sendMessage(MINI_MESSAGE.deserialize("<green>Kit layout saved successfully!</green>"));
                player.closeInventory();
                return true;
            } else if (event.getRawSlot() == 49) {
                // Reset
                layoutManager.clearLayout(player);
                player.sendMessage(MINI_MESSAGE.deserialize("<yellow>Kit layout reset to default.</yellow>"));
                player.closeInventory();
                return true;
            } else if (event.getRawSlot() == 53) {
                // Exit
                player.closeInventory();
                return true;
            }
            // Slots 46 to 48 and 50 to 52 are empty, but clicks on them are still cancelled and
            // reported as handled.
            return true;
        }

        // Lock the preview panes; an item on the cursor takes the pane's place instead
        ItemStack current = event.getCurrentItem();
        // A raw slot below 36 limits this to the preview area of the top view. With an empty
        // cursor, a click on a pane is simply cancelled and changes nothing.
        if (event.getRawSlot() < 36 && current != null && current.getType() == Material.GRAY_STAINED_GLASS_PANE) {
            event.setCancelled(true);
            if (event.getCursor() != null && event.getCursor().getType() != Material.AIR) {
                event.getClickedInventory().setItem(event.getSlot(), event.getCursor());
                player.setItemOnCursor(null);
            }
            return true;
        }

        return false;
    }

    private ItemStack createPreviewItem(int slot) {
        ItemStack item = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(Component.text("Slot " + slot));
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack createControlItem(Material mat, String name) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MINI_MESSAGE.deserialize(name));
        item.setItemMeta(meta);
        return item;
    }
}
