// Stand-in for the Bukkit API (not Bukkit's code): a click on a slot of an open window.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends CancellableEvent {
    private final InventoryView view;
    private final Inventory clicked;
    private final int slot;
    private final boolean shift;
    private final int hotbarButton;
    private final ItemStack cursor;

    /** A left click on that slot of the clicked inventory; hotbarButton is -1 unless a number key was pressed. */
    public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, boolean shift, int hotbarButton, ItemStack cursor) {
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
        this.shift = shift;
        this.hotbarButton = hotbarButton;
        this.cursor = cursor;
    }

    public Player getWhoClicked() { return view.getPlayer(); }

    public InventoryView getView() { return view; }

    /** The top inventory of the view. */
    public Inventory getInventory() { return view.getTopInventory(); }

    public Inventory getClickedInventory() { return clicked; }

    public int getSlot() { return slot; }

    public ItemStack getCurrentItem() { return clicked == null ? null : clicked.getItem(slot); }

    public ItemStack getCursor() { return cursor; }

    public int getHotbarButton() { return hotbarButton; }

    public boolean isShiftClick() { return shift; }

    public boolean isLeftClick() { return hotbarButton == -1; }

    /**
     * Always false here.
     */
    public boolean isRightClick() { return false; }

    public InventoryAction getAction() {
        if (hotbarButton != -1) return InventoryAction.HOTBAR_SWAP;
        if (shift) return InventoryAction.MOVE_TO_OTHER_INVENTORY;
        // Any cursor stack gives PLACE_ALL here, even on a different item, where Bukkit gives
        // SWAP_WITH_CURSOR.
        return cursor != null ? InventoryAction.PLACE_ALL : InventoryAction.PICKUP_ALL;
    }
}
