/*
 * Checks that armour needing more constitution than the player has is refused on each way of
 * putting it on: shift-click, number key, cursor drop, dispenser and right-click. Each refusal
 * sends a warning containing LOW. A piece placed straight into an armour slot comes off after 60
 * ticks. The loops set the needs at 12 for iron, 14 for diamond and 20 for netherite.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseArmorEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class ArmourTest extends PluginTest {
    private static final String LOW = "constitution attribute is too low";
    private static final String[] PIECES = {"BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET"};

    /**
     * Fires a click on the given slot with the shift flag, the hotbar key (-1 for none) and the
     * cursor item. It returns the event so its cancelled state can be read.
     */
    private InventoryClickEvent click(Player p, int slot, boolean shift, int key, ItemStack cursor) {
        return server.fire(new InventoryClickEvent(p.getOpenInventory(), p.getInventory(), slot, shift, key, cursor));
    }

    /** With the piece in hotbar slot 0: shift-click, number key 1, cursor drop, dispenser, right-click; how many were cancelled. */
    private int refusals(Player p, ItemStack armour, int slot) {
        p.getInventory().setItem(0, armour);
        // Messages are counted from here, so the closing assertion can demand exactly one warning
        // per cancelled attempt.
        int before = p.getMessages().size(), n = 0;
        if (click(p, 0, true, -1, null).isCancelled()) n++;
        if (click(p, slot, false, 0, null).isCancelled()) n++;
        if (click(p, slot, false, -1, armour).isCancelled()) n++;
        if (server.fire(new BlockDispenseArmorEvent(new Block(Material.DISPENSER), armour, p)).isCancelled()) n++;
        if (server.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, armour, null)).isCancelled()) n++;
        assertEquals(n, p.getMessages().subList(before, p.getMessages().size()).stream().filter(m -> m.contains(LOW)).count());
        return n;
    }

    @Test
    void shiftClickingIronArmourOnWithLowConstitutionIsRefused() {
        Player alex = server.join("Alex");
        alex.getInventory().setItem(0, new ItemStack(Material.IRON_CHESTPLATE));
        assertTrue(click(alex, 0, true, -1, null).isCancelled());
        assertTrue(last(alex).contains(LOW));
    }

    @Test
    void everyWayOnFollowsTheConstitutionEachMetalNeedsAndWornArmourComesOffAfterSixtyTicks() {
        Player alex = server.join("Alex");
        PlayerInventory inv = alex.getInventory();
        // The scores sit on each side of every need: for example, 13 refuses diamond (13 < 14) but
        // takes iron.
        for (int con : new int[] {11, 12, 13, 14, 19, 20}) {
            run(alex, "/set Alex constitution " + con);
            for (String metal : new String[] {"IRON 12", "DIAMOND 14", "NETHERITE 20"}) {
                boolean low = con < Integer.parseInt(metal.split(" ")[1]);
                for (int i = 0; i < 4; i++) {
                    ItemStack armour = new ItemStack(Material.valueOf(metal.split(" ")[0] + "_" + PIECES[i]));
                    String what = armour + " con " + con;
                    // Slots 36 to 39 are the boots, leggings, chestplate and helmet slots, in
                    // PIECES order. A low score refuses all five ways, a high one none.
                    assertEquals(low ? 5 : 0, refusals(alex, armour, 36 + i), what);
                    // Setting the slot directly gets past the event checks. A piece too heavy is
                    // gone 60 ticks later and lands in slot 1, the first free slot while slot 0
                    // still holds it.
                    inv.setItem(36 + i, armour);
                    server.tick(60);
                    assertEquals(low, inv.getItem(36 + i) == null, what);
                    assertEquals(low, armour.equals(inv.getItem(1)), what);
                    // Clears slots 0 to 40, armour and off hand included, so each piece starts
                    // from an empty inventory.
                    for (int slot = 0; slot < 41; slot++) inv.setItem(slot, null);
                }
            }
        }
    }

    @Test
    void otherItemsSlotsAndClicksAreLeftAlone() {
        Player alex = server.join("Alex");
        ItemStack chest = new ItemStack(Material.DIAMOND_CHESTPLATE);
        assertEquals(0, refusals(alex, new ItemStack(Material.DIAMOND_SWORD), 38));
        alex.getInventory().setItem(0, chest);
        // A diamond chestplate is too heavy at the default constitution 8, yet a number key onto
        // the boots slot, a drop onto the helmet slot, a left click and a right click on an armour
        // stand all pass. A right-click on stone, or in the air with an empty main hand, is
        // refused.
        assertFalse(click(alex, 36, false, 0, null).isCancelled());
        assertFalse(click(alex, 39, false, -1, chest).isCancelled());
        assertFalse(server.fire(new PlayerInteractEvent(alex, Action.LEFT_CLICK_AIR, chest, null)).isCancelled());
        assertFalse(server.fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, chest, new Block(Material.ARMOR_STAND))).isCancelled());
        assertTrue(server.fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, chest, new Block(Material.STONE))).isCancelled());
        alex.getInventory().setItem(0, null); // the chestplate is in the off hand, the main hand is empty
        assertTrue(server.fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR, chest, null)).isCancelled());
    }

    @Test
    void armourTakenOffAFullInventoryIsDroppedAtTheFeet() {
        Player alex = server.join("Alex");
        PlayerInventory inv = alex.getInventory();
        // Filling all 36 main slots leaves no room for the helmet. When it comes off at tick 60,
        // not 59, it is dropped at the player's location.
        for (int i = 0; i < 36; i++) inv.setItem(i, new ItemStack(Material.IRON_SWORD));
        inv.setItem(39, new ItemStack(Material.NETHERITE_HELMET));
        click(alex, 5, false, -1, null);
        server.tick(59);
        assertNotNull(inv.getItem(39));
        server.tick(1);
        assertNull(inv.getItem(39));
        assertTrue(last(alex).contains(LOW));
        assertTrue(server.getWorld().getEntities().stream().anyMatch(e -> e instanceof Item
                && ((Item) e).getItemStack().getType() == Material.NETHERITE_HELMET && e.getLocation().toString().equals(alex.getLocation().toString())));
    }
}
