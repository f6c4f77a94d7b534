// Stand-in for the Bukkit API (not Bukkit's code): a click with the held item, in the air or on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;
    private final ItemStack item;
    private final Block clickedBlock;

    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
        super(player);
        this.action = action;
        this.item = item;
        this.clickedBlock = clickedBlock;
    }

    public Action getAction() { return action; }

    /** The held item, or null for an empty hand. */
    public ItemStack getItem() { return item; }

    /** The block clicked, or null for a click in the air. */
    public Block getClickedBlock() { return clickedBlock; }
}
