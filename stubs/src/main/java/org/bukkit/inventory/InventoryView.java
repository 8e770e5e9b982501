// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

/**
 * An open window: the top inventory's raw slots come first, then the player's slots 9-35, then
 * the hotbar 0-8.
 */
public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Component title() {
        return top.title;
    }

    public Inventory getInventory(int rawSlot) {
        return rawSlot < top.getSize() ? top : bottom;
    }

    public int convertSlot(int rawSlot) {
        int slot = rawSlot - top.getSize();
        return slot < 0 ? rawSlot : slot < 27 ? slot + 9 : slot - 27;
    }
}
