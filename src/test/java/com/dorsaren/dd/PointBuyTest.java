/*
 * Drives the /pbs point-buy window with click events and checks the spent total, per-score costs,
 * the luck cap, confirming, resetting and which clicks are cancelled. The static helpers are
 * shared with RaceTest so its tests can start from a confirmed character. In the menu, slots 18,
 * 19, 20, 21 and 24 raise strength, dexterity, constitution, intelligence and luck. Slots 27 and
 * 33 lower strength and luck, 26 resets and 47 confirms. Slots 0, 6, 9, 36 and 51 show the
 * strength score, luck, strength modifier, strength cost and total spent.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorsaren.dd.items.items;
import java.util.List;
import java.util.stream.Stream;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PointBuyTest extends PluginTest {
    /** Clicks that slot of the open window, as many times; returns the last event. */
    static InventoryClickEvent click(Server server, Player p, int slot, int times) {
        InventoryClickEvent event = null;
        for (int i = 0; i < times; i++) {
            // The view is read again on each click, since a click can close or replace the open
            // window.
            InventoryView view = p.getOpenInventory();
            // Clicks the top inventory without shift, hotbar key or cursor item.
            event = server.fire(new InventoryClickEvent(view, view.getTopInventory(), slot, false, -1, null));
        }
        return event;
    }

    /** Opens /pbs and spends 27: luck 3 (15), strength 15 (9), dexterity 10 (2), constitution 9 (1). */
    static void spend27(Server server, Player p) {
        server.command(p, "/pbs");
        click(server, p, 24, 3);
        // Seven clicks raise strength from the default 8 to 15.
        click(server, p, 18, 7);
        click(server, p, 19, 2);
        click(server, p, 20, 1);
    }

    static void confirm(Server server, Player p) {
        spend27(server, p);
        click(server, p, 47, 1);
    }

    private InventoryClickEvent click(Player p, int slot, int times) {
        return click(server, p, slot, times);
    }

    private static Inventory menu(Player p) {
        return p.getOpenInventory().getTopInventory();
    }

    private static int amount(Player p, int slot) {
        return menu(p).getItem(slot).getAmount();
    }

    @Test
    void confirmingTwentySevenPointsStoresScoresAndLuck() {
        Player alex = server.join("Alex");
        spend27(server, alex);
        // The window is the 54-slot point-buy menu, and item amounts show the numbers, so a total
        // of 27 is a stack of 27.
        assertEquals("§5Point Buy System", menu(alex).getTitle());
        assertEquals(54, menu(alex).getSize());
        assertEquals(27, amount(alex, 51));

        click(alex, 47, 1);

        // A valid confirm closes the window and saves the scores, with 8 kept for the three
        // untouched abilities and confirmed set to 1.
        assertFalse(alex.hasOpenInventory());
        assertEquals("§l§a(!) §a changes applied successfully", last(alex));
        assertEquals(List.of(15, 10, 9, 8, 8, 8, 3, 1),
                Stream.of("str", "dex", "con", "int", "wis", "cha", "lck", "confirmed").map(k -> stat(alex, k)).toList());
        // After confirming, /pbs neither replies nor reopens.
        assertTrue(run(alex, "/pbs").isEmpty());
        assertFalse(alex.hasOpenInventory());
    }

    /** The modifier shown for a score: -1 up to 10, then +0, +1 and +2 from 11, 13 and 15. */
    private static ItemStack modifier(int score) {
        return score >= 15 ? items.Modifier3 : score >= 13 ? items.Modifier2 : score >= 11 ? items.Modifier1 : items.Modifier;
    }

    @Test
    void scoresCostOneUpToThirteenThenTwoUpToFifteenAndLoweringRefunds() {
        Player alex = server.join("Alex");
        run(alex, "/pbs");
        // cost[score - 8] is the total for a strength score, so 14 costs cost[6] = 7.
        int[] cost = {0, 1, 2, 3, 4, 5, 7, 9}; // scores 8 to 15
        for (int score = 9; score <= 16; score++) {
            click(alex, 18, 1);
            // The eighth click would reach 16 but is capped, so the score stays 15.
            int held = Math.min(score, 15);
            assertEquals(held, amount(alex, 0));
            assertEquals(cost[held - 8], amount(alex, 51));
            assertEquals(cost[held - 8], amount(alex, 36));
            assertEquals(modifier(held), menu(alex).getItem(9), "score " + held);
        }
        for (int score = 14; score >= 9; score--) {
            click(alex, 27, 1);
            assertEquals(score, amount(alex, 0));
            assertEquals(cost[score - 8], amount(alex, 51));
            assertEquals(modifier(score), menu(alex).getItem(9), "score " + score);
        }
        // The second click starts at 8 and changes nothing, and with nothing spent the total slot
        // holds the TotalZero item rather than an amount.
        click(alex, 27, 2);
        assertEquals(8, amount(alex, 0));
        assertEquals(items.TotalZero, menu(alex).getItem(51));
    }

    @Test
    void luckCostsFiveAPointUpToThreeAndIsStoredOnlyWhenBought() {
        Player alex = server.join("Alex");
        run(alex, "/pbs");
        for (int n = 1; n <= 4; n++) {
            click(alex, 24, 1);
            // The fourth click is refused, so luck stops at 3 and the total at 15.
            assertEquals(Math.min(n, 3), amount(alex, 6));
            assertEquals(5 * Math.min(n, 3), amount(alex, 51));
        }
        // Two clicks of the luck-lower button take luck from 3 to 1 and refund 10.
        click(alex, 33, 2);
        assertEquals(1, amount(alex, 6));
        assertEquals(5, amount(alex, 51));
        click(alex, 33, 2);
        assertEquals(items.TotalZero, menu(alex).getItem(51));

        // Strength, dexterity and constitution at 15 cost 9 each, making 27 without luck, so
        // confirming stores luck as 0.
        click(alex, 18, 7);
        click(alex, 19, 7);
        click(alex, 20, 7);
        click(alex, 47, 1);
        assertEquals(1, stat(alex, "confirmed"));
        assertEquals(0, stat(alex, "lck"));
    }

    @Test
    void anotherTotalIsRefusedAndResetRestoresTheMenu() {
        Player alex = server.join("Alex");
        spend27(server, alex);
        // Raising intelligence to 9 costs 1 more, making 28.
        click(alex, 21, 1); // 28 spent
        click(alex, 47, 1);
        assertEquals("§c§l(!) §c You have to spend 27 points", last(alex));
        assertFalse(alex.hasOpenInventory());
        assertEquals(0, stat(alex, "confirmed"));
        // A refused confirm still closes the window, saves nothing and leaves confirmed at 0.
        assertEquals(8, stat(alex, "str"));

        spend27(server, alex);
        click(alex, 26, 1);
        // The menu is captured right after reset, and confirming with nothing spent is refused
        // too.
        Inventory reset = menu(alex);
        click(alex, 47, 1);
        assertFalse(alex.hasOpenInventory());
        assertEquals(0, stat(alex, "confirmed"));
        run(alex, "/pbs");
        for (int i = 0; i < 54; i++) {
            // Each slot of a reopened /pbs matches the reset menu, so reset restores the starting
            // layout.
            assertEquals(menu(alex).getItem(i), reset.getItem(i), "slot " + i);
        }
    }

    @Test
    void clicksOffTheButtonsAreCancelledAndChangeNothing() {
        Player alex = server.join("Alex");
        // With no window open this clicks the player's own inventory, which the plug-in leaves
        // alone.
        assertFalse(click(alex, 0, 1).isCancelled()); // the player's own inventory
        run(alex, "/pbs");
        for (int slot : new int[] {0, 9, 45, 51}) {
            assertTrue(click(alex, slot, 1).isCancelled());
        }
        alex.getInventory().setItem(18, items.Add);
        // A button item in the player's own inventory is cancelled without effect, so buttons act
        // only in the menu itself.
        assertTrue(server.fire(new InventoryClickEvent(alex.getOpenInventory(), alex.getInventory(), 18, false, -1, null)).isCancelled());
        assertEquals(8, amount(alex, 0));
        assertEquals(items.TotalZero, menu(alex).getItem(51));
        assertTrue(alex.hasOpenInventory());
    }
}
