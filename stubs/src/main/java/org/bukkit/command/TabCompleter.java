// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.command;

import java.util.List;

/**
 * Offers completions for a command's last argument.
 */
public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
