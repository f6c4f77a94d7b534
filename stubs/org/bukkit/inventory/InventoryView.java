// Stand-in for the Bukkit API (not Bukkit's code): an open window, its top and bottom inventory and its title.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;
    private final Player player;
    private final String title;

    public InventoryView(Inventory top, Inventory bottom, Player player, String title) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.title = title;
    }

    public Inventory getTopInventory() { return top; }

    public Inventory getBottomInventory() { return bottom; }

    public Player getPlayer() { return player; }

    public String getTitle() { return title; }
}
