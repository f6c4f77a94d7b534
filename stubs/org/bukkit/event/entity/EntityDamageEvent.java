// Stand-in for the Bukkit API (not Bukkit's code): an entity is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends EntityEvent {
    public enum DamageCause {
        CONTACT, ENTITY_ATTACK, DROWNING, BLOCK_EXPLOSION, FALL, FALLING_BLOCK, FIRE, FIRE_TICK, FLY_INTO_WALL,
        FREEZE, LAVA, HOT_FLOOR, LIGHTNING, MAGIC, MELTING, STARVATION, SUFFOCATION, VOID, CUSTOM
    }

    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
        super(entity);
        this.cause = cause;
        this.damage = damage;
    }

    public DamageCause getCause() { return cause; }

    public double getDamage() { return damage; }

    public void setDamage(double damage) { this.damage = damage; }

    /** The stand-in has no armour maths: the final damage is the damage. */
    public double getFinalDamage() { return damage; }
}
