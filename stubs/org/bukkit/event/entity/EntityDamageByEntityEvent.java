// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's class, this stub carries no damage amount or cause.
 */
public class EntityDamageByEntityEvent {
    private final Entity damager;
    private final Entity entity;
    private boolean cancelled;

    public EntityDamageByEntityEvent(Entity damager, Entity entity) {
        this.damager = damager;
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public Entity getDamager() {
        return damager;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
