// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A connected player; each line that the player sees is printed with the player's name.
 */
public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private double health = 20;
    private boolean op;
    private boolean dead;
    private InventoryView view;
    private ItemStack cursor;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // The id follows from the name alone, unlike a real server, where it comes from the
        // player's account.
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public void sendMessage(Component message) {
        see(Server.plain(message));
    }

    public void sendActionBar(Component message) {
        see("action bar: " + Server.plain(message));
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every permission is granted to an op and none to anyone else; permission nodes and their
        // defaults are ignored, unlike Bukkit.
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Empty here, where Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public InventoryView openInventory(Inventory top) {
        view = new InventoryView(top, inventory);
        see("opens " + Server.plain(view.title()));
        list(top);
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            view = null;
            see("closes the inventory");
        }
    }

    public CompletableFuture<Boolean> teleportAsync(Location destination) {
        // Completes at once with true and fires no teleport event, unlike Paper.
        location = destination;
        see("teleports to " + destination);
        return CompletableFuture.completedFuture(true);
    }

    public double getHealth() {
        return health;
    }

    /** Health at 0 or below kills the player. */
    public void setHealth(double value) {
        // A value below zero is clamped to zero here, where Bukkit throws for health outside 0 to
        // the maximum health.
        health = Math.max(0, value);
        if (health == 0 && !dead) {
            die();
        }
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** Spigot's extra player methods. */
    public class Spigot {
        /** Respawns a dead, online player at the location that the respawn event ends with, with full health. */
        public void respawn() {
            if (!dead || Bukkit.getPlayerExact(name) != Player.this) {
                return;
            }
            PlayerRespawnEvent event = call(new PlayerRespawnEvent(Player.this, getWorld().getSpawnLocation()));
            dead = false;
            health = 20;
            location = event.getRespawnLocation();
            see("respawns at " + location);
        }
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }

    /** Left-clicks a raw slot of the open view, or of the player's own inventory when none is open. */
    public void click(int rawSlot) {
        InventoryView clicked = view != null ? view
                : new InventoryView(new Inventory(InventoryType.CRAFTING, 9, Component.text("Crafting")), inventory);
        if (!call(new InventoryClickEvent(clicked, rawSlot, this, cursor)).isCancelled()) {
            Inventory target = clicked.getInventory(rawSlot);
            int slot = clicked.convertSlot(rawSlot);
            ItemStack picked = target.getItem(slot);
            target.setItem(slot, cursor);
            cursor = picked;
        }
    }

    public void drop(int slot) {
        ItemStack item = inventory.getItem(slot);
        if (item != null && !call(new PlayerDropItemEvent(this, new Item(location, item))).isCancelled()) {
            inventory.setItem(slot, null);
            see("drops " + item);
        }
    }

    /** Prints each slot that holds something, the armour slots 36-39 included, and the held slot. */
    public void printInventory() {
        list(inventory);
        see("held slot " + inventory.getHeldItemSlot());
    }

    private void die() {
        dead = true;
        List<ItemStack> drops = new ArrayList<>();
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                drops.add(inventory.getItem(i));
            }
        }
        call(new PlayerDeathEvent(this, drops));
        see("died");
        inventory.clear();
        drops.forEach(drop -> getWorld().dropItemNaturally(location, drop));
    }

    private void list(Inventory shown) {
        for (int i = 0; i < shown.getSize(); i++) {
            if (shown.getItem(i) != null) {
                see("  slot " + i + ": " + shown.getItem(i));
            }
        }
    }

    private <T extends Event> T call(T event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event;
    }

    private void see(String line) {
        Bukkit.getServer().print("[" + name + "] " + line);
    }
}
