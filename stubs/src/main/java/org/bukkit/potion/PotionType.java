// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.potion;

/**
 * Base potion types.
 */
public enum PotionType {
    HEALING, SWIFTNESS, STRENGTH, REGENERATION, FIRE_RESISTANCE, HARMING, TURTLE_MASTER,
    STRONG_HEALING, STRONG_SWIFTNESS, STRONG_STRENGTH, STRONG_REGENERATION, STRONG_HARMING
}
