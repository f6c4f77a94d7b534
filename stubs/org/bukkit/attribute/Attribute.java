// Stand-in for the Bukkit API (not Bukkit's code): attributes of a living entity.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_ATTACK_SPEED
}
