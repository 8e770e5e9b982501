package com.valmeren.plugin.listeners;

import com.valmeren.plugin.ValmeRen;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Opens the arena menu from the play sword and the kit editor from its book, and passes inventory
 * clicks to the arena menu, which handles those in its own view.
 */
public class PlayerInteractListener implements Listener {
    private final ValmeRen plugin;

    public PlayerInteractListener(ValmeRen plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        ItemStack item = event.getItem();
        SpawnItemsListener spawnItems = plugin.getSpawnItemsListener();
        if (spawnItems.createPlaySword().isSimilar(item)) {
            event.setCancelled(true);
            plugin.getArenaSelectionMenu().open(event.getPlayer());
        } else if (spawnItems.createKitEditorBook().isSimilar(item)) {
            event.setCancelled(true);
            plugin.getKitEditorMenu().open(event.getPlayer());
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        plugin.getArenaSelectionMenu().handleClick(event);
    }
}
