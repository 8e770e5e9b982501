// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/**
 * Numbered slots of items; a slot holds a copy of what is set in it, null when empty.
 */
public class Inventory {
    private final InventoryType type;
    private final ItemStack[] items;
    final Component title;

    public Inventory(InventoryType type, int size, Component title) {
        this.type = type;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /**
     * Fills partial stacks of a similar item first, then empty main slots in order, each up to the
     * item's max stack size.
     * @return what did not fit, keyed by argument index.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftovers = new HashMap<>();
        int mainSlots = type == InventoryType.PLAYER ? 36 : items.length;
        for (int n = 0; n < stacks.length; n++) {
            ItemStack rest = stacks[n].clone();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < mainSlots && rest.getAmount() > 0; i++) {
                    if (pass == 0 ? items[i] == null || !items[i].isSimilar(rest) : items[i] != null) {
                        continue;
                    }
                    if (items[i] == null) {
                        items[i] = rest.clone();
                        items[i].setAmount(0);
                    }
                    int moved = Math.min(rest.getAmount(), Math.max(0, rest.getMaxStackSize() - items[i].getAmount()));
                    items[i].setAmount(items[i].getAmount() + moved);
                    rest.setAmount(rest.getAmount() - moved);
                }
            }
            if (rest.getAmount() > 0) {
                leftovers.put(n, rest);
            }
        }
        return leftovers;
    }
}
