package com.valmeren.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a fresh folder, with ValmeRen enabled the way the server enables it.
 */
abstract class ServerTest {
    @TempDir
    File folder;
    Server server;
    ValmeRen plugin;
    /** Whether each click ended cancelled, recorded after every other handler. */
    private final List<Boolean> clicks = new ArrayList<>();

    @BeforeEach
    void enable() throws Exception {
        server = new Server(folder);
        plugin = (ValmeRen) server.load(getClass().getClassLoader(), getClass().getResourceAsStream("/plugin.yml"));
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void record(InventoryClickEvent event) {
                clicks.add(event.isCancelled());
            }
        }, plugin);
    }

    /** Carries out console lines and gives the lines they printed. */
    List<String> run(String... lines) {
        int from = server.out.size();
        for (String line : lines) {
            server.handle(line);
        }
        return List.copyOf(server.out.subList(from, server.out.size()));
    }

    /** Clicks a raw slot and tells whether the click ended cancelled. */
    boolean clickCancelled(String player, int rawSlot) {
        run("click " + player + " " + rawSlot);
        return clicks.get(clicks.size() - 1);
    }

    PlayerInventory inventory(String player) {
        return server.getPlayerExact(player).getInventory();
    }

    Material type(String player, int slot) {
        ItemStack item = inventory(player).getItem(slot);
        return item == null ? null : item.getType();
    }
}
