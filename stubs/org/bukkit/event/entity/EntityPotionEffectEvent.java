// Stand-in for the Bukkit API (not Bukkit's code): a potion effect of an entity is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Carries a potion effect change; the modified type comes from the new effect, or from the old one
 * when no new effect is given.
 */
public class EntityPotionEffectEvent extends EntityEvent {
    public enum Action { ADDED, CHANGED, CLEARED, REMOVED }

    public enum Cause { ATTACK, FOOD, POTION_DRINK, POTION_SPLASH, BEACON, CONDUIT, DOLPHIN, PLUGIN, COMMAND, UNKNOWN }

    private final PotionEffect oldEffect;
    private final PotionEffect newEffect;
    private final Cause cause;
    private final Action action;

    public EntityPotionEffectEvent(Entity entity, PotionEffect oldEffect, PotionEffect newEffect, Cause cause, Action action) {
        super(entity);
        this.oldEffect = oldEffect;
        this.newEffect = newEffect;
        this.cause = cause;
        this.action = action;
    }

    public PotionEffect getOldEffect() { return oldEffect; }

    public PotionEffect getNewEffect() { return newEffect; }

    public Cause getCause() { return cause; }

    public Action getAction() { return action; }

    public PotionEffectType getModifiedType() {
        return (newEffect != null ? newEffect : oldEffect).getType();
    }
}
