// Stand-in for the Bukkit API (not Bukkit's code): kinds of entity; toString is the constant's name.
package org.bukkit.entity;

/**
 * Only a few of Bukkit's entity types.
 */
public enum EntityType {
    PLAYER, DROPPED_ITEM, ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP, FOX, DOLPHIN, SILVERFISH
}
