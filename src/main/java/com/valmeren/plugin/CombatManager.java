package com.valmeren.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Handles combat tagging for PvP log prevention.
 */
public class CombatManager {
    /**
     * Each hit sets the expiry to now plus 10 s. The old expiry is replaced, not extended.
     */
    private static final long COMBAT_DURATION_MS = 10_000L;
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    /**
     * Maps a player UUID to an expiry time in epoch milliseconds.
     */
    private final Map<UUID, Long> combatTags = new HashMap<>();

    /**
     * Tags both the attacker and the victim as in combat.
     * @param attacker The attacking player.
     * @param victim The victim player.
     */
    public void tagPlayers(Player attacker, Player victim) {
        tagPlayer(attacker);
        tagPlayer(victim);
    }

    /**
     * Adds or refreshes a player's combat timer.
     * @param player The player to tag.
     */
    public void tagPlayer(Player player) {
        combatTags.put(player.getUniqueId(), System.currentTimeMillis() + COMBAT_DURATION_MS);
    }

    /**
     * Checks if a player is currently in combat.
     * @param player The player to check.
     * @return true if the player's combat timer is still active, false otherwise.
     */
    public boolean isInCombat(Player player) {
        Long expiresAt = combatTags.get(player.getUniqueId());
        if (expiresAt == null) {
            return false;
        }

        // A tag counts as expired at exactly its expiry time. Expired entries are removed here, on
        // lookup, rather than by a timer.
        if (System.currentTimeMillis() >= expiresAt) {
            combatTags.remove(player.getUniqueId());
            return false;
        }

        return true;
    }

    /**
     * Gets remaining combat time in seconds.
     * @param player The player to check.
     * @return Remaining seconds or 0 if not in combat.
     */
    public long getRemainingCombatTime(Player player) {
        Long expiresAt = combatTags.get(player.getUniqueId());
        if (expiresAt == null) {
            return 0L;
        }

        // Gives whole seconds, rounded down: 9,999 ms left shows as 9. An expired entry that has
        // not yet been removed would give a negative value, which is clamped to 0.
        long remainingMs = expiresAt - System.currentTimeMillis();
        return Math.max(0L, remainingMs / 1000L);
    }

    /**
     * Clears combat state for a player.
     * @param player The player to clear.
     */
    public void clearCombat(Player player) {
        combatTags.remove(player.getUniqueId());
    }

    /**
     * Handles the damage event to tag players in combat.
     * Only tags when a player damages another player.
     * @param event The damage event.
     */
    public void handleCombatDamage(EntityDamageByEntityEvent event) {
        // Projectile hits report the projectile as the damager, so they never tag anyone here.
        if (!(event.getDamager() instanceof Player attacker)) {
            return;
        }

        if (!(event.getEntity() instanceof Player victim)) {
            return;
        }

        // Tag both players when one damages the other
        tagPlayers(attacker, victim);
    }

    /**
     * Sends the combat warning to a player who is in combat.
     * @param player The player to check.
     * @return true if the player is in combat and was warned.
     */
    public boolean warnIfInCombat(Player player) {
        if (!isInCombat(player)) {
            return false;
        }
        player.sendMessage(MINI_MESSAGE.deserialize(getCombatWarning(player)));
        return true;
    }

    /**
     * Gets a combat warning message for the UI.
     * @param player The player in combat.
     * @return Serialized MiniMessage text.
     */
    public String getCombatWarning(Player player) {
        long seconds = getRemainingCombatTime(player);
        // The text is round-tripped through MiniMessage, so the returned string is MiniMessage
        // markup, not plain text.
        return MINI_MESSAGE.serialize(
                MINI_MESSAGE.deserialize("<red>You cannot do this while in combat! (" + seconds + "s remaining)</red>")
        );
    }
}
