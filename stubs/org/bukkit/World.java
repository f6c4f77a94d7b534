// Stand-in for the Bukkit API (not Bukkit's code): the one world of the stand-in server, a list of entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    /**
     * The live list; Bukkit returns a copy.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    /** Puts a copy of the stack into the world as an item entity at that place. */
    public Item dropItemNaturally(Location location, ItemStack stack) {
        Item item = new Item(location.clone(), stack.clone());
        entities.add(item);
        return item;
    }
}
