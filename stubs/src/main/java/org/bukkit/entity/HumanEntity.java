// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * An entity that can click in inventories.
 */
public class HumanEntity extends Entity {
    public HumanEntity(Location location) {
        super(location);
    }
}
