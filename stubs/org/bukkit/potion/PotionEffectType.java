// Stand-in for the Bukkit API (not Bukkit's code): kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    DOLPHINS_GRACE, WATER_BREATHING, INVISIBILITY, HUNGER, SLOW_DIGGING, SPEED, POISON
}
