// Stand-in for the Bukkit API (not Bukkit's code): the hand or armour slot an action uses.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
