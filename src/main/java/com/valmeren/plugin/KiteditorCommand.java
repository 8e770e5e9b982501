/*
 * Opens the kit editor menu for a player who is not combat-tagged, while console senders get a
 * players-only message. Arguments are ignored and tab completion offers nothing.
 */
package com.valmeren.plugin;

import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /kiteditor opens the kit editor.
 */
public class KiteditorCommand implements CommandExecutor, TabCompleter {
    private final ValmeRen plugin;

    public KiteditorCommand(ValmeRen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(MiniMessage.miniMessage().deserialize("<red>Only players can use this command.</red>"));
            return true;
        }
        // Nothing is sent here to a tagged player, so the combat warning comes from
        // warnIfInCombat. True is returned either way, so no usage text is shown.
        if (!plugin.getCombatManager().warnIfInCombat(player)) {
            plugin.getKitEditorMenu().open(player);
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        return List.of();
    }
}
