// Stand-in for the Bukkit API (not Bukkit's code): enchantments an item can carry.
package org.bukkit.enchantments;

/**
 * Only two entries, and an enum; Bukkit's Enchantment is a class with many.
 */
public enum Enchantment {
    PIERCING, UNBREAKING
}
