// Stand-in for the Bukkit API (not Bukkit's code): numbered slots that hold copies of the stacks put in them.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] slots;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }

    public int getSize() { return slots.length; }

    public String getTitle() { return title; }

    /** The stored stack itself, so changing its amount changes the slot; null for an empty or missing slot. */
    public ItemStack getItem(int slot) {
        // A slot out of range gives null here, where Bukkit throws.
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    /** Stores a copy of the stack; null or AIR empties the slot. */
    public void setItem(int slot, ItemStack stack) {
        slots[slot] = stack == null || stack.getType() == org.bukkit.Material.AIR ? null : stack.clone();
    }

    /** How many slots the stand-in fills when adding items; a player's armour slots are left out. */
    protected int storageSize() { return slots.length; }

    public int firstEmpty() {
        for (int i = 0; i < storageSize(); i++) if (slots[i] == null) return i;
        return -1;
    }

    /** Whether some slot holds a stack equal to this one (type, amount and meta). */
    public boolean contains(ItemStack stack) {
        for (ItemStack held : slots) if (held != null && held.equals(stack)) return true;
        return false;
    }

    /** Whether the stacks similar to this one (amounts aside) hold at least that many items in all. */
    public boolean containsAtLeast(ItemStack stack, int amount) {
        int held = 0;
        for (ItemStack slot : slots) if (slot != null && slot.isSimilar(stack)) held += slot.getAmount();
        return held >= amount;
    }

    /** Takes each stack's amount away from similar stacks, first slot first; returns what could not be taken, by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            int amount = stacks[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                if (slots[i] == null || !slots[i].isSimilar(stacks[n])) continue;
                int taken = Math.min(amount, slots[i].getAmount());
                slots[i].setAmount(slots[i].getAmount() - taken);
                if (slots[i].getAmount() == 0) slots[i] = null;
                amount -= taken;
            }
            if (amount > 0) {
                ItemStack rest = stacks[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }

    /** Empties every slot that holds a stack equal to this one. */
    public void remove(ItemStack stack) {
        for (int i = 0; i < slots.length; i++) if (slots[i] != null && slots[i].equals(stack)) slots[i] = null;
    }

    /** Tops up similar stacks to 64, then fills empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < stacks.length; n++) {
            int amount = stacks[n].getAmount();
            for (int i = 0; i < storageSize() && amount > 0; i++) {
                // Every stack tops out at 64 here; Bukkit uses each material's max stack size,
                // such as 16 or 1.
                if (slots[i] != null && slots[i].isSimilar(stacks[n]) && slots[i].getAmount() < 64) {
                    int moved = Math.min(amount, 64 - slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() + moved);
                    amount -= moved;
                }
            }
            while (amount > 0 && firstEmpty() != -1) {
                ItemStack put = stacks[n].clone();
                put.setAmount(Math.min(amount, 64));
                amount -= put.getAmount();
                slots[firstEmpty()] = put;
            }
            if (amount > 0) {
                ItemStack rest = stacks[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }
}
