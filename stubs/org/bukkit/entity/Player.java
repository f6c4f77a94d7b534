// Stand-in for the Bukkit API (not Bukkit's code): a player; what it is sent is printed and kept.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements OfflinePlayer, InventoryHolder {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final List<String> messages = new ArrayList<>();
    private InventoryView openView;
    private boolean online = true;
    private boolean sneaking;
    private float walkSpeed = 0.2f;
    private int foodLevel = 20;
    private float saturation = 5;

    /** A player keeps the UUID of an offline-mode server: the same name always gets the same one. */
    public Player(String name, Location location) {
        super(EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public String getDisplayName() { return name; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().print(name, message);
    }

    /** Everything this player has been sent, oldest first. */
    public List<String> getMessages() { return messages; }

    @Override
    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }

    @Override
    public PlayerInventory getInventory() { return inventory; }

    /** Never null: an empty hand is a stack of AIR. */
    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        return held == null ? new ItemStack(org.bukkit.Material.AIR, 0) : held;
    }

    public InventoryView openInventory(Inventory top) {
        // Fires no InventoryOpenEvent, so it always opens; Bukkit's can be cancelled.
        openView = new InventoryView(top, inventory, this, top.getTitle());
        return openView;
    }

    /**
     * Fires no InventoryCloseEvent, unlike Bukkit.
     */
    public void closeInventory() { openView = null; }

    /** The open view, or the player's own inventory when none is open. */
    public InventoryView getOpenInventory() {
        // The top here is the player's own inventory; Bukkit's default view has the crafting grid
        // on top.
        return openView != null ? openView : new InventoryView(inventory, inventory, this, "Crafting");
    }

    public boolean hasOpenInventory() { return openView != null; }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public float getWalkSpeed() { return walkSpeed; }

    public void setWalkSpeed(float speed) { walkSpeed = speed; }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int level) { foodLevel = level; }

    public float getSaturation() { return saturation; }

    public void setSaturation(float value) { saturation = value; }

    /** Says the line: a command when it starts with "/", chat otherwise. */
    public void chat(String line) {
        Bukkit.getServer().chat(this, line);
    }
}
