/*
 * Gives players a lobby kit on join and respawn. The inventory is wiped, a named diamond sword
 * goes in slot 0, a named book goes in slot 1, and slot 0 is selected. Clicks and drops are then
 * screened so these items stay in place. The items are recognized by the text of their display
 * names, and the two factory methods are public so other code can build identical items.
 */
package com.valmeren.plugin.listeners;

import com.valmeren.plugin.ValmeRen;
import com.valmeren.plugin.KitManager;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SpawnItemsListener implements Listener {

    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    public SpawnItemsListener(ValmeRen plugin, KitManager kitManager) {
    }

    @org.bukkit.event.EventHandler
    public void onJoin(org.bukkit.event.player.PlayerJoinEvent event) {
        giveSpawnItems(event.getPlayer());
    }

    @org.bukkit.event.EventHandler
    public void onRespawn(org.bukkit.event.player.PlayerRespawnEvent event) {
        giveSpawnItems(event.getPlayer());
    }

    @org.bukkit.event.EventHandler
    public void onInventoryClick(org.bukkit.event.inventory.InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;

        // Prevent moving custom spawn items out of their slots
        org.bukkit.inventory.ItemStack current = event.getCurrentItem();
        org.bukkit.inventory.ItemStack cursor = event.getCursor();

        // The cursor is checked as well as the clicked item, so a player already holding a spawn
        // item on the cursor cannot place it anywhere.
        if (isSpawnItem(current) || isSpawnItem(cursor)) {
            event.setCancelled(true);
            return;
        }

        // Force slots 0 and 1 of the player's own inventory to always stay as spawn items
        if (event.getClickedInventory() instanceof org.bukkit.inventory.PlayerInventory
                && (event.getSlot() == 0 || event.getSlot() == 1)) {
            event.setCancelled(true);
        }
    }

    @org.bukkit.event.EventHandler
    public void onDrop(org.bukkit.event.player.PlayerDropItemEvent event) {
        if (isSpawnItem(event.getItemDrop().getItemStack())) {
            event.setCancelled(true);
        }
    }

    private void giveSpawnItems(Player player) {
        // Clearing first removes any leftover gear, and updateInventory then sends the new
        // contents to the client.
        player.getInventory().clear();
        player.getInventory().setItem(0, createPlaySword());
        player.getInventory().setItem(1, createKitEditorBook());
        player.getInventory().setHeldItemSlot(0);
        player.updateInventory();
    }

    public org.bukkit.inventory.ItemStack createPlaySword() {
        org.bukkit.inventory.ItemStack sword = new org.bukkit.inventory.ItemStack(org.bukkit.Material.DIAMOND_SWORD);
        org.bukkit.inventory.meta.ItemMeta meta = sword.getItemMeta();
        meta.displayName(MINI_MESSAGE.deserialize("<green><bold>Right Click to Play</bold></green>"));
        sword.setItemMeta(meta);
        return sword;
    }

    public org.bukkit.inventory.ItemStack createKitEditorBook() {
        org.bukkit.inventory.ItemStack book = new org.bukkit.inventory.ItemStack(org.bukkit.Material.BOOK);
        org.bukkit.inventory.meta.ItemMeta meta = book.getItemMeta();
        meta.displayName(MINI_MESSAGE.deserialize("<yellow><bold>Kit Editor</bold></yellow>"));
        book.setItemMeta(meta);
        return book;
    }

    private boolean isSpawnItem(org.bukkit.inventory.ItemStack item) {
        if (item == null || item.getType() == org.bukkit.Material.AIR) return false;
        org.bukkit.inventory.meta.ItemMeta meta = item.getItemMeta();
        if (meta == null || !meta.hasDisplayName()) return false;
        // The check matches substrings of the component's string form, so any item whose name
        // contains either phrase counts as a spawn item.
        String name = meta.displayName().toString();
        return name.contains("Right Click to Play") || name.contains("Kit Editor");
    }
}
