/*
 * Shows combat status on the action bar of each online player, run on a repeating timer. Each run
 * asks the shared CombatManager whether a player is tagged and shows the remaining seconds. Once a
 * tag has ended, it shows a single "SAFE!" message.
 */
package com.valmeren.plugin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sends live combat action bar updates to all online players.
 */
public class CombatActionBarTask extends BukkitRunnable {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    private final CombatManager combatManager;
    /**
     * Players who were shown the combat bar on an earlier run. This lets the "SAFE!" message go
     * out only once, on the run after their tag ends.
     */
    private final Set<UUID> trackedCombatPlayers = new HashSet<>();

    public CombatActionBarTask(ValmeRen plugin, CombatManager combatManager) {
        this.combatManager = combatManager;
    }

    /**
     * Updates combat status messages once per second.
     */
    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            UUID playerId = player.getUniqueId();

            if (combatManager.isInCombat(player)) {
                long seconds = combatManager.getRemainingCombatTime(player);
                player.sendActionBar(
                        MINI_MESSAGE.deserialize("<red><bold>COMBAT</bold> - You are in combat for <gold>" + seconds + "s</gold>! Do not log out.</red>")
                );
                trackedCombatPlayers.add(playerId);
                continue;
            }

            // remove returns true only for a tracked player, so players who were never in combat
            // get no message.
            if (trackedCombatPlayers.remove(playerId)) {
                player.sendActionBar(
                        MINI_MESSAGE.deserialize("<green><bold>SAFE!</bold> You are no longer in combat.</green>")
                );
            }
        }
    }
}
