// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

/**
 * Whoever types a command: a player or the console.
 */
public interface CommandSender {
    void sendMessage(Component message);

    boolean hasPermission(String permission);
}
