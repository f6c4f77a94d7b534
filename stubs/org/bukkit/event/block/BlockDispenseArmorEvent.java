// Stand-in for the Bukkit API (not Bukkit's code): a dispenser is about to put armour on an entity.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.ItemStack;

public class BlockDispenseArmorEvent extends CancellableEvent {
    private final Block block;
    private final ItemStack item;
    private final LivingEntity target;

    public BlockDispenseArmorEvent(Block block, ItemStack item, LivingEntity target) {
        this.block = block;
        this.item = item;
        this.target = target;
    }

    public Block getBlock() { return block; }

    public ItemStack getItem() { return item; }

    public LivingEntity getTargetEntity() { return target; }
}
