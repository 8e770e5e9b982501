package com.valmeren.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

/**
 * A utility class that handles configuring ready-made combat kits.
 * This class provides methods to give players pre-configured loadouts for different game modes.
 */
public class KitManager {
    private final ValmeRen plugin;
    /**
     * This set must list exactly the cases in giveKitItems. A name here without a matching case
     * makes giveKit throw after the inventory has already been cleared.
     */
    private final Set<String> kitNames = Set.of(
            "smp",
            "cart",
            "mace",
            "elymace",
            "shield",
            "pot",
            "cpvp",
            "turtlemaster",
            "potionmaster"
    );

    public KitManager(ValmeRen plugin) {
        this.plugin = plugin;
    }

    /** Gets the names of the registered kits. */
    public Set<String> getKitNames() {
        return kitNames;
    }

    /** Checks if a kit name is one of the registered kits. */
    public boolean isKnownKit(String kitName) {
        // Locale.ROOT keeps lowercasing independent of the server locale, so "MACE" matches "mace"
        // everywhere. Null gives false.
        return kitName != null && kitNames.contains(kitName.toLowerCase(Locale.ROOT));
    }

    /**
     * Gives a player a specific kit based on the kit name.
     * Clears their inventory first so they get a clean kit.
     *
     * @param target   The player who will get the kit.
     * @param kitName  The kit to hand out.
     * @return true if the kit was added, false if the kit is unknown.
     */
    public boolean giveKit(Player target, String kitName) {
        // Unknown names return false before the inventory is touched.
        if (!isKnownKit(kitName)) {
            return false;
        }

        PlayerInventory inventory = target.getInventory();
        // Clearing first means nothing from a previous kit survives. Each step below relies on the
        // slots left by the one before.
        inventory.clear();

        // Give the base armor: Netherite with Protection 4, Unbreaking 3 and Mending (elytra instead of chestplate for elymace)
        giveBaseArmor(target, kitName);

        // Give all kits the same weapon: Netherite Sword with Sharpness 5, Unbreaking 3, Fire Aspect 2
        giveBaseWeapon(target);

        // Give kit-specific items
        giveKitItems(target, kitName);

        // Overlay any custom layout set in the kit editor (if present)
        applyCustomLayoutIfAvailable(target, kitName);

        return true;
    }

    /**
     * Gives a player the base netherite armor; the elymace kit gets an elytra instead of a chestplate.
     */
    private void giveBaseArmor(Player player, String kitName) {
        PlayerInventory inventory = player.getInventory();

        ItemStack helmet = createArmor(Material.NETHERITE_HELMET, Enchantment.PROTECTION, 4, Enchantment.UNBREAKING,
                3, true);
        ItemStack chestplate = createArmor(Material.NETHERITE_CHESTPLATE, Enchantment.PROTECTION, 4,
                Enchantment.UNBREAKING, 3, true);
        ItemStack leggings = createArmor(Material.NETHERITE_LEGGINGS, Enchantment.PROTECTION, 4, Enchantment.UNBREAKING,
                3, true);
        ItemStack boots = createArmor(Material.NETHERITE_BOOTS, Enchantment.PROTECTION, 4, Enchantment.UNBREAKING, 3,
                true);

        // The elytra gets Unbreaking 3 and Mending but no Protection, because primary is null.
        if ("elymace".equalsIgnoreCase(kitName)) {
            chestplate = createArmor(Material.ELYTRA, null, 0, Enchantment.UNBREAKING, 3, true);
        }

        inventory.setHelmet(helmet);
        inventory.setChestplate(chestplate);
        inventory.setLeggings(leggings);
        inventory.setBoots(boots);
    }

    /**
     * Gives a player the same base weapon for every kit.
     */
    private void giveBaseWeapon(Player player) {
        // Slot 0 is the first hotbar slot. It is filled before the kit items, so addItem places
        // them from slot 1 on. Every kit case also adds its own sword, which lands in slot 1.
        player.getInventory().setItem(0, createSword());
    }

    /**
     * Gives a player kit-specific items based on the kit name.
     * @throws IllegalArgumentException if the kit name is unknown.
     */
    private void giveKitItems(Player player, String kitName) {
        // Matching is done in lowercase, so callers may pass any case. default is reached only if
        // kitNames and these cases drift apart.
        switch (kitName.toLowerCase(Locale.ROOT)) {
            case "smp":
                addItem(player, createSword());
                addItem(player, createStack(Material.ENCHANTED_GOLDEN_APPLE, 16));
                addItem(player, createStack(Material.GOLDEN_APPLE, 64));
                addItem(player, createStack(Material.ENDER_PEARL, 16));
                addItem(player, createStack(Material.TOTEM_OF_UNDYING, 4));
                break;

            case "cart":
                addItem(player, createSword());
                addItem(player, createStack(Material.TNT, 64));
                addItem(player, createStack(Material.MINECART, 16));
                addItem(player, createStack(Material.RAIL, 64));
                addItem(player, createStack(Material.REDSTONE_TORCH, 64));
                addItem(player, createPickaxe());
                break;
            case "mace":
                addItem(player, createSword());
                addItem(player, createMace());
                addItem(player, createStack(Material.WIND_CHARGE, 64));
                break;
            case "elymace":
                addItem(player, createSword());
                addItem(player, createMace());
                addItem(player, createFireworkRockets());
                addItem(player, createStack(Material.WIND_CHARGE, 64));
                break;
            case "shield":
                addItem(player, createSword());
                addItem(player, createShield());
                addItem(player, createAxe());
                fillWithHealingPotions(player);
                break;
            case "pot":
                addItem(player, createSword());
                addItem(player, createStack(Material.ENDER_PEARL, 16));
                fillWithHealingPotions(player);
                fillWithSpeedAndStrengthPotions(player);
                break;
            case "cpvp":
                addItem(player, createSword());
                addItem(player, createStack(Material.END_CRYSTAL, 64));
                addItem(player, createStack(Material.OBSIDIAN, 64));
                addItem(player, createStack(Material.RESPAWN_ANCHOR, 64));
                addItem(player, createStack(Material.GLOWSTONE, 64));
                addItem(player, createStack(Material.TOTEM_OF_UNDYING, 1));
                addItem(player, createStack(Material.ENDER_PEARL, 16));
                break;
            case "turtlemaster":
                addItem(player, createSword());
                addItem(player, createTurtleMasterPotion());
                addItem(player, createStack(Material.GOLDEN_APPLE, 64));
                addItem(player, createStack(Material.ENDER_PEARL, 16));
                break;
            case "potionmaster":
                addItem(player, createSword());
                fillWithCombatPotions(player);
                break;
            default:
                throw new IllegalArgumentException("Unknown kit: " + kitName);
        }
    }

    // Sword
    private ItemStack createSword() {
        ItemStack sword = new ItemStack(Material.NETHERITE_SWORD);
        ItemMeta meta = sword.getItemMeta();
        meta.addEnchant(Enchantment.SHARPNESS, 5, true);
        meta.addEnchant(Enchantment.UNBREAKING, 3, true);
        meta.addEnchant(Enchantment.FIRE_ASPECT, 2, true);
        sword.setItemMeta(meta);
        return sword;
    }

    // Pickaxe
    private ItemStack createPickaxe() {
        ItemStack pickaxe = new ItemStack(Material.NETHERITE_PICKAXE);
        ItemMeta meta = pickaxe.getItemMeta();
        meta.addEnchant(Enchantment.EFFICIENCY, 5, true);
        pickaxe.setItemMeta(meta);
        return pickaxe;
    }

    // Mace
    private ItemStack createMace() {
        ItemStack mace = new ItemStack(Material.MACE);
        ItemMeta meta = mace.getItemMeta();
        meta.addEnchant(Enchantment.DENSITY, 5, true);
        meta.addEnchant(Enchantment.BREACH, 4, true);
        meta.addEnchant(Enchantment.WIND_BURST, 3, true);
        mace.setItemMeta(meta);
        return mace;
    }

    // Shield
    private ItemStack createShield() {
        ItemStack shield = new ItemStack(Material.SHIELD);
        ItemMeta meta = shield.getItemMeta();
        meta.addEnchant(Enchantment.UNBREAKING, 3, true);
        shield.setItemMeta(meta);
        return shield;
    }

    // Axe
    private ItemStack createAxe() {
        ItemStack axe = new ItemStack(Material.NETHERITE_AXE);
        ItemMeta meta = axe.getItemMeta();
        meta.addEnchant(Enchantment.EFFICIENCY, 5, true);
        axe.setItemMeta(meta);
        return axe;
    }

    private ItemStack createFireworkRockets() {
        return new ItemStack(Material.FIREWORK_ROCKET, 64);
    }

    // simple stacks
    private ItemStack createStack(Material material, int amount) {
        return new ItemStack(material, amount);
    }

    // Armor with given enchants (and optional Mending when requested)
    private ItemStack createArmor(Material material, Enchantment primary, int primaryLevel,
                                  Enchantment secondary, int secondaryLevel, boolean withMending) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        // Meta is null for AIR. The item is then returned without enchantments.
        if (meta != null) {
            if (primary != null) {
                meta.addEnchant(primary, primaryLevel, true);
            }
            if (secondary != null) {
                meta.addEnchant(secondary, secondaryLevel, true);
            }
            if (withMending) {
                meta.addEnchant(Enchantment.MENDING, 1, true);
            }
            item.setItemMeta(meta);
        }
        return item;
    }

    // special potions
    private ItemStack createTurtleMasterPotion() {
        ItemStack potion = new ItemStack(Material.SPLASH_POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionType(PotionType.TURTLE_MASTER);
        potion.setItemMeta(meta);
        return potion;
    }

    private void fillWithHealingPotions(Player player) {
        ItemStack potion = createSplashPotion(PotionType.HEALING, 2);
        // One template is cloned for each add, so every slot gets its own ItemStack. Splash
        // potions do not stack, so this takes nine slots.
        for (int i = 0; i < 9; i++) {
            addItem(player, potion.clone());
        }
    }

    private void fillWithSpeedAndStrengthPotions(Player player) {
        // This adds 18 potions, alternating swiftness and strength. In the "pot" kit, 2 swords + 1
        // pearl stack + 9 healing + 18 = 30 of the 36 main slots.
        for (int i = 0; i < 9; i++) {
            addItem(player, createSplashPotion(PotionType.SWIFTNESS, 2));
            addItem(player, createSplashPotion(PotionType.STRENGTH, 2));
        }
    }

    private void fillWithCombatPotions(Player player) {
        addItem(player, createSplashPotion(PotionType.HEALING, 2));
        addItem(player, createSplashPotion(PotionType.SWIFTNESS, 2));
        addItem(player, createSplashPotion(PotionType.STRENGTH, 2));
        addItem(player, createSplashPotion(PotionType.REGENERATION, 2));
        addItem(player, createSplashPotion(PotionType.FIRE_RESISTANCE, 1));
        addItem(player, createSplashPotion(PotionType.HARMING, 2));
        // 16 extra healing potions, plus the six above and two swords, use 24 main slots.
        for (int i = 0; i < 16; i++) {
            addItem(player, createSplashPotion(PotionType.HEALING, 2));
        }
    }

    private ItemStack createSplashPotion(PotionType type, int level) {
        ItemStack potion = new ItemStack(Material.SPLASH_POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        // Level II is the type's strong form, such as STRONG_HEALING.
        meta.setBasePotionType(level > 1 ? PotionType.valueOf("STRONG_" + type.name()) : type);
        potion.setItemMeta(meta);
        return potion;
    }

    /**
     * If the player has a saved custom layout, apply it after the base kit is given.
     * Armor slots are preserved from the freshly-given kit (not from the saved layout).
     */
    private void applyCustomLayoutIfAvailable(Player player, String kitName) {
        Map<Integer, ItemStack> layout = plugin.getPlayerLayoutManager().getLayout(player);
        // Null or empty means there is no saved layout, and the kit stays as given.
        if (layout == null || layout.isEmpty()) {
            return;
        }

        PlayerInventory inventory = player.getInventory();

        // Snapshot the freshly-given armor items to avoid saved items getting applied to armor slots
        ItemStack[] armorSnapshot = new ItemStack[] {
                inventory.getHelmet(),
                inventory.getChestplate(),
                inventory.getLeggings(),
                inventory.getBoots()
        };

        // Snapshot current layout for restoring unspecified main inventory slots (not armor slots)
        ItemStack[] mainInventorySnapshot = new ItemStack[36]; // slots 0-35 are hotbar (0-8) + inventory (9-35)
        // This snapshot is taken before clear(), so kit items that the layout does not place can
        // be put back afterwards.
        for (int i = 0; i < 36; i++) {
            mainInventorySnapshot[i] = inventory.getItem(i);
        }

        // Clear and reapply saved items for non-armor slots
        inventory.clear();

        // Re-apply armor from snapshot
        inventory.setHelmet(armorSnapshot[0]);
        inventory.setChestplate(armorSnapshot[1]);
        inventory.setLeggings(armorSnapshot[2]);
        inventory.setBoots(armorSnapshot[3]);

        // Apply saved layout (only for non-armor slots), noting each item it moves
        List<ItemStack> moved = new ArrayList<>();
        for (Map.Entry<Integer, ItemStack> entry : layout.entrySet()) {
            // Keys outside 0–35 (armor and offhand indexes) are ignored, so a saved layout can
            // never replace the kit's armor.
            if (entry.getKey() < 0 || entry.getKey() >= 36) {
                continue;
            }
            ItemStack stack = entry.getValue();
            // Null or AIR entries leave the slot empty for the restore loop below.
            if (stack != null && stack.getType() != Material.AIR) {
                inventory.setItem(entry.getKey(), stack);
                // An item on an equal kit item stays where the kit put it, so it is not moved.
                if (!stack.equals(mainInventorySnapshot[entry.getKey()])) {
                    moved.add(stack);
                }
            }
        }

        // Restore any previously-present main-inventory items that were not part of the saved layout
        for (int i = 0; i < 36; i++) {
            ItemStack existing = mainInventorySnapshot[i];
            if (existing == null || existing.getType() == Material.AIR) {
                continue;
            }
            // Only slots the layout left empty are refilled, so a layout item wins over a kit item
            // in the same slot. For example, if the layout puts a mace in slot 0, the kit sword
            // from slot 0 is not restored. A kit item that the layout moved to another slot uses up
            // one moved item and is not restored a second time.
            if (!moved.remove(existing) && inventory.getItem(i) == null) {
                inventory.setItem(i, existing);
            }
        }

        // Resends the whole inventory to the client after the many slot changes above.
        player.updateInventory();
    }

    /**
     * Safely adds an item to the player's inventory.
     * If the inventory is full, it drops the item on the ground.
     * 
     * @param player The player to give the item to
     * @param item The item to add
     */
    private void addItem(Player player, ItemStack item) {
        PlayerInventory inventory = player.getInventory();
        if (item != null && item.getType() != Material.AIR) {
            // Try to add to inventory
            Map<Integer, ItemStack> leftovers = inventory.addItem(item);
            // Drop any items that couldn't be added
            if (!leftovers.isEmpty()) {
                // addItem returns what did not fit, keyed by argument index. An empty map means
                // everything was placed.
                dropAtFeet(player, leftovers.values());
            }
        }
    }

    /**
     * Drops items at the player's feet when their inventory is full.
     * 
     * @param player The player to drop items near
     * @param items The items to drop
     */
    private void dropAtFeet(Player player, Iterable<ItemStack> items) {
        Location location = player.getLocation();
        World world = player.getWorld();
        for (ItemStack item : items) {
            if (item != null && item.getType() != Material.AIR) {
                // Items are dropped at the player's location, so a kit larger than the inventory
                // still ends up within reach.
                world.dropItemNaturally(location, item);
            }
        }
    }
}
