package com.valmeren.plugin;

import org.bukkit.Location;

/**
 * Keeps the arena spawns in the plugin's config.yml, so they last a restart.
 */
public class ConfigManager {
    private final ValmeRen plugin;

    public ConfigManager(ValmeRen plugin) {
        this.plugin = plugin;
    }

    /**
     * Gets the spawn set for an arena.
     * @param arenaKey "mace" or "nomace".
     * @return The spawn, or null while none is set.
     */
    public Location getArenaSpawn(String arenaKey) {
        return plugin.getConfig().getLocation("arenas." + arenaKey);
    }

    /**
     * Sets an arena's spawn and saves the config.
     * @param arenaKey "mace" or "nomace".
     * @param location The new spawn.
     */
    public void setArenaSpawn(String arenaKey, Location location) {
        plugin.getConfig().set("arenas." + arenaKey, location);
        plugin.saveConfig();
    }
}
