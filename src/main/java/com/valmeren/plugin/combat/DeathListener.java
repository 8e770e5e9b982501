package com.valmeren.plugin.combat;

import com.valmeren.plugin.ValmeRen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class DeathListener implements Listener {

    private final ValmeRen plugin;

    public DeathListener(ValmeRen plugin) {
        this.plugin = plugin;
    }

    /**
     * Clears death drops and auto-respawns instantly.
     */
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        // Drops are discarded so a death leaves no loot on the ground.
        if (player.getWorld() != null) {
            // Clear drops
            event.getDrops().clear();
        }

        // Schedule instant respawn
        org.bukkit.Bukkit.getScheduler().runTask(plugin, () -> {
            // Runs a tick later because the death event fires before the server has finished the
            // death, so respawning inside it is too early.
            player.spigot().respawn();
        });
    }

    /**
     * Re-configures the player after respawn.
     * Sets the respawn location to the arena spawn point and replaces inventory
     * with lobby items.
     */
    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();

        // Apply FFA/Lobby specific state on respawn
        plugin.getCombatManager().clearCombat(player);

        // Restore lobby items
        player.getInventory().clear();
        // Same two items in the same slots as SpawnItemsListener builds; slots 0 and 1 are the
        // ones it guards.
        player.getInventory().setItem(0, plugin.getSpawnItemsListener().createPlaySword());
        player.getInventory().setItem(1, plugin.getSpawnItemsListener().createKitEditorBook());
        player.getInventory().setHeldItemSlot(0);
        player.updateInventory();

        // Set respawn location to arena spawn
        org.bukkit.Location spawnLoc = plugin.getConfigManager().getArenaSpawn("mace");
        // Always the "mace" arena spawn, whatever arena the player died in.
        if (spawnLoc == null) {
            // fallback to world spawn if no arena spawn is configured
            spawnLoc = player.getWorld().getSpawnLocation();
        }
        event.setRespawnLocation(spawnLoc);

        // Open the arena selection menu one tick later
        org.bukkit.Bukkit.getScheduler().runTaskLater(plugin, () -> {
            // Delayed a tick because the respawn event fires before the player is placed at the
            // new location.
            plugin.getArenaSelectionMenu().open(player);
        }, 1L);
    }
}
