/*
 * Starts the plugin: onEnable builds each manager and menu, registers the event listeners, starts
 * the repeating combat action bar task and binds the kit, ffa and kiteditor commands to their
 * executors. onDisable cancels that task. Other classes reach the shared instances through the
 * getters, and teleportPlayerToArena sends a player to a spawn read from the ConfigManager.
 */
package com.valmeren.plugin;

import com.valmeren.plugin.combat.CombatTagListener;
import com.valmeren.plugin.combat.DeathListener;
import com.valmeren.plugin.combat.VoidListener;
import com.valmeren.plugin.editor.KitEditorListener;
import com.valmeren.plugin.editor.KitEditorMenu;
import com.valmeren.plugin.listeners.JoinMessageListener;
import com.valmeren.plugin.listeners.PlayerInteractListener;
import com.valmeren.plugin.listeners.SpawnItemsListener;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class for ValmeRen.
 */
public final class ValmeRen extends JavaPlugin {
    /**
     * Set only in onEnable, so every field, and so every getter, is null before the plugin is
     * enabled.
     */
    private KitManager kitManager;
    private ConfigManager configManager;
    private ArenaSelectionMenu arenaSelectionMenu;
    private PlayerLayoutManager playerLayoutManager;
    private KitEditorMenu kitEditorMenu;
    private CombatManager combatManager;
    private SpawnItemsListener spawnItemsListener;
    private CombatActionBarTask combatActionBarTask;

    @Override
    public void onEnable() {
        // Initialize managers
        kitManager = new KitManager(this);
        configManager = new ConfigManager(this);
        arenaSelectionMenu = new ArenaSelectionMenu(this);
        // Created before KitEditorMenu, which takes it in its constructor. KitManager also reaches
        // it through getPlayerLayoutManager when a kit is given.
        playerLayoutManager = new PlayerLayoutManager(this);
        kitEditorMenu = new KitEditorMenu(this, playerLayoutManager);
        // This one CombatManager is passed to both CombatTagListener and CombatActionBarTask, so
        // both work on the same map of combat tags.
        combatManager = new CombatManager();

        spawnItemsListener = new SpawnItemsListener(this, kitManager);

        // Initialize listeners
        getServer().getPluginManager().registerEvents(spawnItemsListener, this);
        getServer().getPluginManager().registerEvents(new PlayerInteractListener(this), this);
        getServer().getPluginManager().registerEvents(new KitEditorListener(this, kitEditorMenu), this);
        getServer().getPluginManager().registerEvents(new DeathListener(this), this);
        getServer().getPluginManager().registerEvents(new VoidListener(this), this);
        getServer().getPluginManager().registerEvents(new CombatTagListener(this, combatManager), this);
        getServer().getPluginManager().registerEvents(new JoinMessageListener(this), this);

        // Start combat action bar task (updates every second)
        combatActionBarTask = new CombatActionBarTask(this, combatManager);
        // No start delay and a period of 20 ticks, which at the server's normal 20 ticks per
        // second is one run per second.
        combatActionBarTask.runTaskTimer(this, 0L, 20L);

        // Register commands
        KitGiveCommand kitCommand = new KitGiveCommand(this, kitManager);
        // getCommand returns null when the command is not declared in plugin.yml. This check then
        // skips binding instead of throwing.
        if (getCommand("kit") != null) {
            getCommand("kit").setExecutor(kitCommand);
            getCommand("kit").setTabCompleter(kitCommand);
        }

        FFACommand ffaCommand = new FFACommand(this);
        if (getCommand("ffa") != null) {
            getCommand("ffa").setExecutor(ffaCommand);
            getCommand("ffa").setTabCompleter(ffaCommand);
        }

        KiteditorCommand kiteditorCommand = new KiteditorCommand(this);
        if (getCommand("kiteditor") != null) {
            getCommand("kiteditor").setExecutor(kiteditorCommand);
            getCommand("kiteditor").setTabCompleter(kiteditorCommand);
        }

        getLogger().info("ValmeRen enabled.");
    }

    @Override
    public void onDisable() {
        // Null when onEnable stopped before the task was created. Cancelling stops the timer from
        // running after the plugin is disabled.
        if (combatActionBarTask != null) {
            combatActionBarTask.cancel();
        }
        getLogger().info("ValmeRen disabled.");
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public ArenaSelectionMenu getArenaSelectionMenu() {
        return arenaSelectionMenu;
    }

    public KitEditorMenu getKitEditorMenu() {
        return kitEditorMenu;
    }

    public PlayerLayoutManager getPlayerLayoutManager() {
        return playerLayoutManager;
    }

    public CombatManager getCombatManager() {
        return combatManager;
    }

    public SpawnItemsListener getSpawnItemsListener() {
        return spawnItemsListener;
    }

    /** Teleports a player to a configured arena spawn. */
    public void teleportPlayerToArena(Player player, String arenaKey) {
        // A null spawn is treated as an arena with no configured spawn, so the player is told and
        // is not moved.
        Location destination = configManager.getArenaSpawn(arenaKey);
        if (destination == null) {
            player.sendMessage(Component.text("No spawn configured for that arena yet."));
            return;
        }

        // teleportAsync returns a future that is not waited on, so this method returns before the
        // teleport completes.
        player.teleportAsync(destination);
    }
}
