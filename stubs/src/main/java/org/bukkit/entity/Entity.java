// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Something that stands in a world.
 */
public class Entity {
    protected Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    /** Walks or falls there. */
    public void moveTo(Location destination) {
        location = destination;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
