/*
 * Gives a named kit through KitManager, either to the sending player or to the online player named
 * as the second argument, so the console can also give kits. A combat tag on a sending player
 * stops the command first. An unknown kit name gets a sorted list of all kit names. Tab completion
 * offers kit names for the first word and online player names for the second.
 */
package com.valmeren.plugin;

import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /kit &lt;kit&gt; [player] gives a kit to the sender, or to the named online player.
 */
public class KitGiveCommand implements CommandExecutor, TabCompleter {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    private final ValmeRen plugin;
    private final KitManager kitManager;

    public KitGiveCommand(ValmeRen plugin, KitManager kitManager) {
        this.plugin = plugin;
        this.kitManager = kitManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only player senders are checked for combat; the console goes straight on.
        if (sender instanceof Player player && plugin.getCombatManager().warnIfInCombat(player)) {
            return true;
        }
        // No kit name: returning false shows the usage from plugin.yml.
        if (args.length == 0) {
            return false;
        }
        // With a second word, the target is the online player with that exact name. Otherwise the
        // target is the sender if it is a player, and null for the console, which then gets the
        // name-the-player message.
        Player target = args.length > 1 ? Bukkit.getPlayerExact(args[1])
                : sender instanceof Player player ? player : null;
        if (target == null) {
            sender.sendMessage(MINI_MESSAGE.deserialize(args.length > 1
                    ? "<red>No online player is called " + args[1] + ".</red>"
                    : "<red>Name the player who gets the kit.</red>"));
            return true;
        }
        // The sender, not the target, is told about an unknown kit and about success. KitTest
        // shows the target's inventory is left unchanged when the name is unknown.
        if (!kitManager.giveKit(target, args[0])) {
            sender.sendMessage(MINI_MESSAGE.deserialize("<red>Unknown kit. Kits: "
                    + String.join(", ", kitManager.getKitNames().stream().sorted().toList()) + "</red>"));
            return true;
        }
        sender.sendMessage(MINI_MESSAGE.deserialize("<green>Gave kit " + args[0] + " to " + target.getName() + ".</green>"));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        Stream<String> options = args.length == 1 ? kitManager.getKitNames().stream().sorted()
                : args.length == 2 ? Bukkit.getOnlinePlayers().stream().map(Player::getName) : Stream.empty();
        // Completion matches case-insensitively against the last word, so "a" offers Alex. With
        // zero words the empty prefix would match every option, but options is then an empty
        // stream anyway.
        String typed = args.length == 0 ? "" : args[args.length - 1].toLowerCase(Locale.ROOT);
        return options.filter(option -> option.toLowerCase(Locale.ROOT).startsWith(typed)).toList();
    }
}
