// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * An entity takes damage from another.
 */
public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity entity, DamageCause cause, double damage) {
        super(entity, cause, damage);
        this.damager = damager;
    }

    public Entity getDamager() {
        return damager;
    }
}
