// Stand-in for the Bukkit API (not Bukkit's code): what an item's tooltip hides.
package org.bukkit.inventory;

/**
 * Only two of Bukkit's flags.
 */
public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES
}
