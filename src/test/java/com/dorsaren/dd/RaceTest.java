/*
 * Checks /race, which refuses until the point buy is confirmed and then opens a menu where one
 * click picks a race. The pick applies the race's score bonuses or points and closes the menu for
 * good. Each test reaches the menu through PointBuyTest.confirm, so the starting scores are the
 * ones spend27 buys.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class RaceTest extends PluginTest {
    /** Clicks a slot of the race menu and returns what the player was told. */
    private List<String> pick(Player p, int slot) {
        int before = p.getMessages().size();
        PointBuyTest.click(server, p, slot, 1);
        // Copies only the messages added by this click.
        return List.copyOf(p.getMessages().subList(before, p.getMessages().size()));
    }

    @Test
    void humanGetsThreePointsAfterThePointBuyAndOnlyOnce() {
        Player alex = server.join("Alex");
        assertEquals(List.of("§c§l(!)§cFirst use /pbs and choose your points"), run(alex, "/race"));
        assertFalse(alex.hasOpenInventory());
        PointBuyTest.confirm(server, alex);

        run(alex, "/race");
        assertEquals("§5Race Selection", alex.getOpenInventory().getTitle());
        // Slot 0 is not a race: clicking it sends no message and keeps the menu open.
        assertTrue(pick(alex, 0).isEmpty());
        alex.getInventory().setItem(3, new ItemStack(Material.STONE));
        server.fire(new InventoryClickEvent(alex.getOpenInventory(), alex.getInventory(), 3, false, -1, null));
        // A click in the player's own inventory does not choose a race.
        assertEquals("none", stat(alex, "race"));
        assertTrue(alex.hasOpenInventory());

        assertEquals(List.of("§a§l(!) §aYou gained three points to use with /add", "§a§l(!) §aRace chosen successfully"),
                pick(alex, 1));
        assertFalse(alex.hasOpenInventory());
        assertEquals("human", stat(alex, "race"));
        assertEquals(3, stat(alex, "points"));
        assertTrue(run(alex, "/race").isEmpty());
        assertFalse(alex.hasOpenInventory());
    }

    @Test
    void dolphinAndFoxAddDexterityAndIntelligenceSilverfishWisdomAndConstitution() {
        // after PointBuyTest.confirm: dex 10, int 8, wis 8, con 9
        Object[][] cases = {
            {3, "dolphin", List.of(12, 9, 8, 9)},
            {5, "fox", List.of(12, 9, 8, 9)},
            {7, "silverfish", List.of(10, 8, 10, 10)}};
        for (Object[] c : cases) {
            // A new player named after each race keeps the cases apart.
            Player p = server.join((String) c[1]);
            PointBuyTest.confirm(server, p);
            run(p, "/race");
            pick(p, (int) c[0]);
            assertEquals(c[1], stat(p, "race"));
            assertEquals(c[2], Stream.of("dex", "int", "wis", "con").map(k -> stat(p, k)).toList(), (String) c[1]);
            // These races give score bonuses instead of points, and only dolphin gets grace at
            // once.
            assertEquals(0, stat(p, "points"));
            assertEquals(c[1].equals("dolphin"), p.getPotionEffect(PotionEffectType.DOLPHINS_GRACE) != null);
        }
    }
}
