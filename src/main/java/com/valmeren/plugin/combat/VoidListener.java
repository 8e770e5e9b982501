/*
 * Cancels void damage to players, and any damage to a player below Y -64. It then teleports them
 * to the configured "mace" arena spawn, or to their current world's spawn when none is configured,
 * and tells them they were saved.
 */
package com.valmeren.plugin.combat;

import com.valmeren.plugin.ValmeRen;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class VoidListener implements Listener {

    private final ValmeRen plugin;
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    public VoidListener(ValmeRen plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onVoidDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Either condition is enough, so a player below -64 is also rescued from fall or other
        // damage. The damage is cancelled before the teleport, so the player takes none of it.
        if (event.getCause() == EntityDamageEvent.DamageCause.VOID || player.getLocation().getY() < -64) {
            event.setCancelled(true);

            // Teleport back to spawn point
            org.bukkit.Location spawnLoc = plugin.getConfigManager().getArenaSpawn("mace");
            if (spawnLoc == null) {
                spawnLoc = player.getWorld().getSpawnLocation();
            }
            player.teleportAsync(spawnLoc);
            player.sendMessage(MINI_MESSAGE.deserialize("<yellow>You fell into the void and were safely teleported back!</yellow>"));
        }
    }
}
