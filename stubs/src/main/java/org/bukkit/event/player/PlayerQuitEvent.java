// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player connects or disconnects.
 */
public class PlayerQuitEvent extends PlayerEvent {
    public PlayerQuitEvent(Player player) {
        super(player);
    }
}
