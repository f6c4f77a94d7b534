// Stand-in for the Bukkit API (not Bukkit's code): a mob spawns, for some reason.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;

public class CreatureSpawnEvent extends EntityEvent {
    public enum SpawnReason {
        NATURAL, SPAWNER, SPAWNER_EGG, SLIME_SPLIT, DROWNED, LIGHTNING, PIGLIN_ZOMBIFIED, INFECTION, BEEHIVE,
        NETHER_PORTAL, SILVERFISH_BLOCK, BREEDING, COMMAND, CUSTOM
    }

    private final SpawnReason reason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason) {
        super(entity);
        this.reason = reason;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }

    public SpawnReason getSpawnReason() { return reason; }
}
