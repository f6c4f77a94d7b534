// Stand-in for the Bukkit API (not Bukkit's code): an entity with health, potion effects and attributes.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds health, potion effects by type and attributes as plain fields; only attack speed is set,
 * so any other attribute gives null.
 */
public class LivingEntity extends Entity {
    private double health = 20;
    private double maxHealth = 20;
    private Player killer;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);

    public LivingEntity(EntityType type, UUID uuid, Location location) {
        super(type, uuid, location);
        attributes.put(Attribute.GENERIC_ATTACK_SPEED, new AttributeInstance(4.0));
    }

    public double getHealth() { return health; }

    /** Refuses a value outside 0 to the max health, as a server does. */
    public void setHealth(double health) {
        if (!(health >= 0 && health <= maxHealth)) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
        this.health = health;
    }

    public double getMaxHealth() { return maxHealth; }

    /**
     * Unlike Bukkit, health above the new max is not lowered to it.
     */
    public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }

    public Player getKiller() { return killer; }

    public void setKiller(Player killer) { this.killer = killer; }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.get(attribute); }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        return addPotionEffect(effect);
    }

    /** The effect of that type, or null when there is none. */
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
}
