// Stand-in for the Bukkit API (not Bukkit's code): an event about an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.CancellableEvent;

/**
 * Cancellable here, unlike Bukkit's EntityEvent.
 */
public abstract class EntityEvent extends CancellableEvent {
    private final Entity entity;

    protected EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }

    public EntityType getEntityType() { return entity.getType(); }
}
