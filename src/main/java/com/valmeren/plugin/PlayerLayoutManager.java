package com.valmeren.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps one kit layout per player while the server runs.
 */
public class PlayerLayoutManager {
    /**
     * Maps a player UUID to the inventory slot items saved in the kit editor.
     */
    private final Map<UUID, Map<Integer, ItemStack>> layouts = new HashMap<>();

    public PlayerLayoutManager(ValmeRen plugin) {
    }

    public void saveLayout(Player player, Map<Integer, ItemStack> layout) {
        layouts.put(player.getUniqueId(), layout);
    }

    /**
     * Gets a player's saved layout.
     * @param player The player to check.
     * @return The saved slot items, or null when there is none.
     */
    public Map<Integer, ItemStack> getLayout(Player player) {
        return layouts.get(player.getUniqueId());
    }

    public void clearLayout(Player player) {
        layouts.remove(player.getUniqueId());
    }
}
