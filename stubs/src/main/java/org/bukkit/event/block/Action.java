// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.event.block;

/**
 * How a player interacts.
 */
public enum Action {
    LEFT_CLICK_AIR, LEFT_CLICK_BLOCK, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
