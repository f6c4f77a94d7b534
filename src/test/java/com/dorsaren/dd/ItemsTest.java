/*
 * Tests the items handed out by /givedice6, /givedice24 and /giveebeer, and the /getMeta report. A
 * die in hand rolls on a right-click and tells nearby players. Drinking the beer leaves an
 * enchanted bottle that turns back into beer 200 ticks after it is picked up. drink and pickUp
 * fire the plugin's event and then make the inventory change themselves.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class ItemsTest extends PluginTest {
    private PlayerInteractEvent click(Player player, Action action, ItemStack item) {
        return server.fire(new PlayerInteractEvent(player, action, item, null));
    }

    /** The line reads "rolled N/sides" with N in 1..sides. */
    private static void assertRolled(String line, int sides) {
        // Strips everything up to rolled or rolled: and splits on the slash, so You rolled: 4/6
        // gives 4 and 6.
        String[] n = line.replaceAll(".*rolled:? ", "").split("/");
        assertEquals(String.valueOf(sides), n[1], line);
        int natural = Integer.parseInt(n[0]);
        assertTrue(natural >= 1 && natural <= sides, line);
    }

    /** Drinks the held beer: the plug-in hears of it and the host uses the stack up. */
    private void drink(Player player) {
        server.fire(new PlayerItemConsumeEvent(player, player.getItemInHand()));
        player.getInventory().setItemInHand(null);
    }

    /** The stack lies at the player's feet and is picked up: the plug-in hears of it, the host stores it. */
    private void pickUp(Player player, ItemStack stack) {
        // The dropped entity gets a clone, so it and the stack added to the inventory are separate
        // objects.
        server.fire(new PlayerPickupItemEvent(player, new Item(player.getLocation(), stack.clone())));
        player.getInventory().addItem(stack);
    }

    @Test
    void givenDiceRollOnARightClickAndNearbyPlayersAreTold() {
        Player alex = server.join("Alex");
        Player bob = server.join("Bob");
        Player carl = server.join("Carl");
        carl.teleport(new Location(server.getWorld(), 0, 64, 16));
        int carlHad = carl.getMessages().size();
        run(alex, "/givedice6");
        run(alex, "/givedice24");

        for (int sides : new int[] {6, 24}) {
            // /givedice6 fills slot 0 and /givedice24 slot 1, so the held slot picks the die.
            alex.getInventory().setHeldItemSlot(sides == 6 ? 0 : 1);
            PlayerInteractEvent event = click(alex, Action.RIGHT_CLICK_AIR, alex.getItemInHand());

            // A roll cancels the click and tells Alex and Bob. Carl, 16 blocks away, hears
            // nothing.
            assertTrue(event.isCancelled());
            assertTrue(last(alex).contains("You rolled: "), last(alex));
            assertRolled(last(alex), sides);
            assertTrue(last(bob).contains("Alex"), last(bob));
            assertRolled(last(bob), sides);
        }
        assertEquals(carlHad, carl.getMessages().size());
        assertEquals(0, server.getErrors().size());
    }

    @Test
    void onlyARightClickWithADieRolls() {
        Player alex = server.join("Alex");
        run(alex, "/givedice6");
        ItemStack die = alex.getItemInHand();
        // A clone that differs only in skull owner is not taken for a die, so the owner is part of
        // the match.
        ItemStack otherOwner = die.clone();
        SkullMeta meta = (SkullMeta) otherOwner.getItemMeta();
        meta.setOwner("Someone");
        otherOwner.setItemMeta(meta);
        int had = alex.getMessages().size();

        assertFalse(click(alex, Action.LEFT_CLICK_AIR, die).isCancelled());
        assertFalse(click(alex, Action.RIGHT_CLICK_AIR, otherOwner).isCancelled());
        assertFalse(click(alex, Action.RIGHT_CLICK_AIR, null).isCancelled());
        assertFalse(click(alex, Action.RIGHT_CLICK_AIR, new ItemStack(Material.PLAYER_HEAD)).isCancelled());
        assertEquals(had, alex.getMessages().size());

        // A right-click on a block rolls too.
        assertTrue(server.fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, die, new Block(Material.STONE))).isCancelled());
        assertRolled(last(alex), 6);
        assertEquals(0, server.getErrors().size());
    }

    @Test
    void drunkBeerLeavesABottleThatTurnsBackIntoBeer200TicksAfterItIsPickedUp() {
        Player alex = server.join("Alex");
        PlayerInventory inventory = alex.getInventory();
        run(alex, "/giveebeer");
        ItemStack beer = inventory.getItem(0).clone();
        assertEquals(Material.HONEY_BOTTLE, beer.getType());
        assertEquals("§dEnchanted §bbeer", beer.getItemMeta().getDisplayName());

        // The bottle lands in slot 1 because the event fires while the beer still fills slot 0.
        drink(alex);
        ItemStack bottle = inventory.getItem(1).clone();
        assertEquals(Material.GLASS_BOTTLE, bottle.getType());
        assertEquals("§dEnchanted §bglass bottle", bottle.getItemMeta().getDisplayName());

        inventory.setItem(1, null);
        pickUp(alex, bottle);
        // Nothing happens for 199 ticks. At tick 200 the bottle is replaced by a beer.
        server.tick(199);
        assertTrue(inventory.contains(bottle));
        server.tick(1);
        assertFalse(inventory.contains(bottle));
        assertTrue(inventory.contains(beer));

        // With one bottle already in slot 1, the pickup stacks to two. After 200 ticks, one bottle
        // and one beer remain.
        inventory.setItem(0, null);
        inventory.setItem(1, bottle);
        pickUp(alex, bottle); // merges into a stack of two; only the one picked up turns into beer
        server.tick(200);
        assertTrue(inventory.contains(bottle));
        assertTrue(inventory.contains(beer));
    }

    @Test
    void onlyTheEnchantedItemsCountAndABottleGoneBeforeTheDelayStaysGone() {
        Player alex = server.join("Alex");
        PlayerInventory inventory = alex.getInventory();
        run(alex, "/giveebeer");
        ItemStack beer = inventory.getItem(0).clone();
        drink(alex);
        ItemStack bottle = inventory.getItem(1).clone();

        // A plain honey bottle yields no bottle, so slot 0, emptied by drink, stays empty.
        server.fire(new PlayerItemConsumeEvent(alex, new ItemStack(Material.HONEY_BOTTLE)));
        assertNull(inventory.getItem(0));

        // A plain glass bottle changes nothing, and the enchanted bottle, never picked up, stays a
        // bottle.
        pickUp(alex, new ItemStack(Material.GLASS_BOTTLE));
        server.tick(200);
        assertTrue(inventory.contains(bottle));

        // Removed 100 ticks after pickup, the bottle brings no beer when the delay runs out.
        inventory.setItem(1, null);
        pickUp(alex, bottle);
        server.tick(100);
        inventory.remove(bottle);
        server.tick(200);
        assertFalse(inventory.contains(beer));
    }

    @Test
    void getMetaTellsNameLoreAndOwnerOfTheHeldItem() {
        Player alex = server.join("Alex");
        // An empty hand is refused before any meta is read.
        assertEquals(List.of("§c§l(!) §cYou aren't holding any item"), run(alex, "/getMeta"));

        run(alex, "/givedice6");
        // The die shows an owner line because it is a player head. The beer is not a skull, so it
        // has none.
        assertEquals(List.of("§a§l(!) §aName: §fDice 6", "§a§l(!) §aLore: [§6A dice with 6 sides]", "§a§l(!) §aOwner: DiceSkin"),
                run(alex, "/getMeta"));

        alex.getInventory().setItemInHand(null);
        run(alex, "/giveebeer");
        assertEquals(List.of("§a§l(!) §aName: §dEnchanted §bbeer", "§a§l(!) §aLore: [§6A mysterious enchanted brew]"),
                run(alex, "/getMeta"));
    }
}
