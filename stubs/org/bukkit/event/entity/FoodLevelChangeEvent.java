// Stand-in for the Bukkit API (not Bukkit's code): a player's food level is about to change, maybe by eating an item.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FoodLevelChangeEvent extends EntityEvent {
    private int level;
    private final ItemStack item;

    public FoodLevelChangeEvent(Player entity, int level, ItemStack item) {
        super(entity);
        this.level = level;
        this.item = item;
    }

    @Override
    public Player getEntity() { return (Player) super.getEntity(); }

    public int getFoodLevel() { return level; }

    public void setFoodLevel(int level) { this.level = level; }

    /** The item eaten, or null when the level changes for another reason. */
    public ItemStack getItem() { return item; }
}
