/*
 * Sends each joining player one MiniMessage-formatted notice: the plugin name in bold gold,
 * followed by a gray alpha-version warning.
 */
package com.valmeren.plugin.listeners;

import com.valmeren.plugin.ValmeRen;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMessageListener implements Listener {

    private final MiniMessage miniMessage;

    public JoinMessageListener(ValmeRen plugin) {
        this.miniMessage = MiniMessage.miniMessage();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The markup string is parsed again on every join rather than kept as a ready component.
        player.sendMessage(miniMessage.deserialize("<gold><bold>ValmeRen</bold></gold> <gray>Alpha version, expect bugs and changes.</gray>"));
    }
}
