/*
 * Forwards every entity-on-entity damage event to CombatManager, which decides tagging. On quit,
 * any player CombatManager still reports as in combat is killed, has their tag cleared and is
 * announced to the server as eliminated.
 */
package com.valmeren.plugin.combat;

import com.valmeren.plugin.CombatManager;
import com.valmeren.plugin.ValmeRen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class CombatTagListener implements Listener {

    private final ValmeRen plugin;
    private final CombatManager combatManager;

    public CombatTagListener(ValmeRen plugin, CombatManager combatManager) {
        this.plugin = plugin;
        this.combatManager = combatManager;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // The event is passed on unfiltered, so any checks on who hit whom happen inside
        // CombatManager.
        combatManager.handleCombatDamage(event);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (combatManager.isInCombat(player)) {
            // Instantly kill player if they leave during combat
            player.setHealth(0);
            combatManager.clearCombat(player);
            // The message goes out through the server broadcast and is built from the player's
            // plain name.
            plugin.getServer().broadcast(net.kyori.adventure.text.Component
                    .text(player.getName() + " combat logged and was eliminated."));
        }
    }
}
