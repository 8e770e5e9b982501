// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.enchantments;

/**
 * Enchantments.
 */
public enum Enchantment {
    PROTECTION, UNBREAKING, MENDING, SHARPNESS, FIRE_ASPECT, EFFICIENCY, DENSITY, BREACH, WIND_BURST
}
