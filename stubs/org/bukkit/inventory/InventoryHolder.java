// Stand-in for the Bukkit API (not Bukkit's code): what owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
