// Stand-in for the Bukkit API (not Bukkit's code): a player's own inventory.
// Slots 0-8 are the hotbar, 9-35 the rest, 36-39 boots, leggings, chestplate and helmet, 40 the off hand.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory(Player player) {
        super(player, 41, "Crafting");
    }

    @Override
    protected int storageSize() { return 36; }

    public int getHeldItemSlot() { return heldItemSlot; }

    /**
     * Unchecked; Bukkit rejects slots outside 0-8.
     */
    public void setHeldItemSlot(int slot) { heldItemSlot = slot; }

    public void setItemInHand(ItemStack stack) { setItem(heldItemSlot, stack); }
}
