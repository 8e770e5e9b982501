// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

/**
 * A potion's meta, with its base potion type.
 */
public class PotionMeta extends ItemMeta {
    private PotionType basePotionType;

    public PotionType getBasePotionType() {
        return basePotionType;
    }

    public void setBasePotionType(PotionType type) {
        basePotionType = type;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && basePotionType == ((PotionMeta) other).basePotionType;
    }
}
