package com.valmeren.plugin;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Menu that lets players pick an arena to join.
 */
public class ArenaSelectionMenu {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    private static final Component TITLE = Component.text("Choose an Arena");

    private final ValmeRen plugin;

    public ArenaSelectionMenu(ValmeRen plugin) {
        this.plugin = plugin;
    }

    /**
     * Opens the arena selection menu for the given player.
     * @param player The player to open the menu for.
     */
    public void open(Player player) {
        // A 27-slot chest is three rows of nine. Slots 11 and 15 sit in the middle row, and
        // handleClick matches on these same slot numbers, so both places must change together.
        Inventory inventory = Bukkit.createInventory(null, 27, TITLE);

        inventory.setItem(11, createMaceItem());
        inventory.setItem(15, createNoMaceItem());

        player.openInventory(inventory);
    }

    /**
     * Creates the mace arena menu item.
     */
    private ItemStack createMaceItem() {
        ItemStack item = new ItemStack(Material.MACE);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MINI_MESSAGE.deserialize("<gold><bold>MACE ARENA</bold></gold>"));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Creates the no-mace arena menu item.
     */
    private ItemStack createNoMaceItem() {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = item.getItemMeta();
        meta.displayName(MINI_MESSAGE.deserialize("<aqua><bold>NO-MACE ARENA</bold></aqua>"));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Handles clicks inside the custom arena menu.
     * @param event The inventory click event.
     * @return true if this menu handled the click, false otherwise.
     */
    public boolean handleClick(InventoryClickEvent event) {
        // Only players can pick an arena. Any other clicker is left to other handlers.
        if (!(event.getWhoClicked() instanceof Player player)) {
            return false;
        }

        // Clicks in the player's own inventory are not of type CHEST, and clicks in any other
        // view are not this menu's, so they pass through unhandled.
        if (!TITLE.equals(event.getView().title())
                || event.getClickedInventory() == null || event.getClickedInventory().getType() != InventoryType.CHEST) {
            return false;
        }

        // The event is cancelled before the empty-slot check, so no click in this menu's chest can
        // move items.
        event.setCancelled(true);

        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
            return true;
        }

        // The mace slot gives the "mace" kit. The no-mace slot gives the "smp" kit, not one named
        // "nomace". The kit is given before the teleport is queued.
        if (event.getSlot() == 11) {
            plugin.getConfigManager().getArenaSpawn("mace");
            plugin.getKitManager().giveKit(player, "mace");
            plugin.teleportPlayerToArena(player, "mace");
            player.closeInventory();
        } else if (event.getSlot() == 15) {
            plugin.getConfigManager().getArenaSpawn("nomace");
            plugin.getKitManager().giveKit(player, "smp");
            plugin.teleportPlayerToArena(player, "nomace");
            player.closeInventory();
        }

        return true;
    }
}
