/*
 * Handles /ffa for players: with no arguments it opens the arena selection menu, and with setspawn
 * and an arena key it saves the sender's current location through the config manager. Console
 * senders and combat-tagged players are turned away before any argument is read. Tab completion
 * offers setspawn for the first word, then the two arena keys, filtered by what has been typed.
 */
package com.valmeren.plugin;

import java.util.List;
import java.util.Locale;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /ffa opens the arena selection menu; /ffa setspawn &lt;mace|nomace&gt; sets an arena's spawn.
 */
public class FFACommand implements CommandExecutor, TabCompleter {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    /**
     * Allowed arena keys. Each key is also the suffix of the config path arenas.<key> that
     * ConfigManager writes, so a key added here gets its own spawn entry.
     */
    private static final List<String> ARENAS = List.of("mace", "nomace");

    private final ValmeRen plugin;

    public FFACommand(ValmeRen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(MINI_MESSAGE.deserialize("<red>Only players can use this command.</red>"));
            return true;
        }
        // A true result ends the command here, before the menu opens or a spawn is changed; true
        // is returned so no usage text is shown.
        if (plugin.getCombatManager().warnIfInCombat(player)) {
            return true;
        }
        if (args.length == 0) {
            plugin.getArenaSelectionMenu().open(player);
            return true;
        }
        if (!args[0].equalsIgnoreCase("setspawn")) {
            // Any other first word returns false, so the server prints the usage from plugin.yml.
            return false;
        }
        if (!player.hasPermission("valmeren.setspawn")) {
            player.sendMessage(MINI_MESSAGE.deserialize("<red>You do not have permission to set arena spawns.</red>"));
            return true;
        }
        // A missing second word becomes "", which is not in ARENAS and so gets the choose-an-arena
        // message. The key is lower-cased, so "setspawn MACE" saves under arenas.mace.
        String arenaKey = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";
        if (!ARENAS.contains(arenaKey)) {
            player.sendMessage(MINI_MESSAGE.deserialize("<red>Choose an arena: mace or nomace.</red>"));
            return true;
        }
        // Takes the player's location at this moment and writes it straight to config.yml.
        plugin.getConfigManager().setArenaSpawn(arenaKey, player.getLocation());
        player.sendMessage(MINI_MESSAGE.deserialize("<green>Spawn for arena " + arenaKey + " set here.</green>"));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            return startingWith(List.of("setspawn"), args[0]);
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("setspawn")) {
            return startingWith(ARENAS, args[1]);
        }
        return List.of();
    }

    private List<String> startingWith(List<String> options, String typed) {
        // Only the typed text is lower-cased, so this relies on every option being lower case. For
        // example, a typed "S" becomes "s" and matches setspawn.
        return options.stream().filter(option -> option.startsWith(typed.toLowerCase(Locale.ROOT))).toList();
    }
}
