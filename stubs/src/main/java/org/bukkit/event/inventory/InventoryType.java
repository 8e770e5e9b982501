// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.event.inventory;

/**
 * Kinds of inventory.
 */
public enum InventoryType {
    CHEST, PLAYER, CRAFTING
}
