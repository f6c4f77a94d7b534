/*
 * Checks the race abilities that depend on character level: fox food bonuses and immunities plus
 * its charged jump, dolphin grace for itself and nearby players, and silverfish hiding in stone
 * and eating more. Each helper fires one event for Alex and returns the result the plug-in leaves
 * on it, mostly the cancelled flag. Race and level are written with put, and later put calls show
 * the level at which each ability switches on.
 */
package com.dorsaren.dd;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;


import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent.Cause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class RaceAbilityTest extends PluginTest {
    private Player alex, bea;

    /**
     * Joins Alex and saves a race and level for the active character before any event reads them.
     */
    private void as(String race, int lvl) throws Exception {
        alex = server.join("Alex");
        put(alex, "race", race, "lvl", lvl);
    }

    private int eat(Material food) {
        // Passes in the current food level and returns the level the listener set; the player's
        // own food level is not updated.
        return server.fire(new FoodLevelChangeEvent(alex, alex.getFoodLevel(), new ItemStack(food))).getFoodLevel();
    }

    private boolean bush(Material block) {
        return server.fire(new EntityDamageByBlockEvent(new Block(block), alex, DamageCause.CONTACT, 1)).isCancelled();
    }

    private boolean effect(PotionEffectType type, Cause cause) {
        // Offers a 600-tick, amplifier 0 effect with the given cause and returns whether the
        // plug-in cancelled it.
        return server.fire(new EntityPotionEffectEvent(alex, null, new PotionEffect(type, 600, 0), cause,
                EntityPotionEffectEvent.Action.ADDED)).isCancelled();
    }

    private void sneak(boolean on) {
        // The sneaking flag is set before the toggle event, so the player's state and the event
        // agree.
        alex.setSneaking(on);
        server.fire(new PlayerToggleSneakEvent(alex, on));
    }

    private void click(Material block) {
        server.fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, null, new Block(block)));
    }

    private boolean hurt() {
        // One point of suffocation damage is cancelled only while a silverfish is hidden.
        return server.fire(new EntityDamageEvent(alex, DamageCause.SUFFOCATION, 1)).isCancelled();
    }

    @Test
    void foxFeedsOnBerriesAndMeatAndShrugsOffBushesAndFoodHunger() throws Exception {
        as("fox", 4);
        alex.setFoodLevel(6);

        // Berries raise food from 6 to 16 and set saturation to 10, while beef from 6 gives 9.
        assertEquals(16, eat(Material.SWEET_BERRIES));
        assertEquals(10, alex.getSaturation());
        assertEquals(9, eat(Material.BEEF));
        assertTrue(bush(Material.SWEET_BERRY_BUSH));
        assertTrue(effect(HUNGER, Cause.FOOD));
    }

    @Test
    void foxGuardsNeedLevelsAndTheRightCause() throws Exception {
        as("fox", 3);
        // Berry bushes stop hurting at level 3, but hunger from food is only blocked from level 4.
        assertTrue(bush(Material.SWEET_BERRY_BUSH));
        assertFalse(bush(Material.DIRT));
        assertFalse(effect(HUNGER, Cause.FOOD));
        put(alex, "lvl", 4);
        // At level 4, hunger from an attack still goes through, so only the FOOD cause is blocked.
        assertFalse(effect(HUNGER, Cause.ATTACK));
        put(alex, "lvl", 2);
        assertFalse(bush(Material.SWEET_BERRY_BUSH));

        put(alex, "race", "human");
        // A human gets no berry bonus: the event keeps the food level of 20 and saturation stays
        // 5.
        assertEquals(20, eat(Material.SWEET_BERRIES));
        assertEquals(5, alex.getSaturation());
    }

    @Test
    void foxChargesAJumpWhileSneakingAndLeapsOnRelease() throws Exception {
        as("fox", 2);
        sneak(true);
        // The jump is ready only on the 31st tick of sneaking, not after 30.
        server.tick(30);
        assertFalse(alex.getMessages().contains("Jump ready!"));
        server.tick(1);
        assertEquals("Jump ready!", last(alex));

        sneak(false);
        server.tick(10);
        // Releasing a full charge sets an upward velocity of 0.6 within 10 ticks.
        assertEquals(0.6, alex.getVelocity().getY());
    }

    @Test
    void aSecondFoxSneakingKeepsTheFirstFoxsCharge() throws Exception {
        as("fox", 2);
        bea = server.join("Bea");
        put(bea, "race", "fox", "lvl", 2);
        sneak(true);
        bea.setSneaking(true);
        server.fire(new PlayerToggleSneakEvent(bea, true));
        server.tick(31);
        // Bea's sneaking starts no new charge for Alex, who is still told his jump is ready.
        assertEquals("Jump ready!", last(alex));

        sneak(false);
        server.tick(10);
        assertEquals(0.6, alex.getVelocity().getY());
        // Only the fox that released leaps; Bea is still sneaking and stays at 0.
        assertEquals(0, bea.getVelocity().getY());
    }

    @Test
    void noJumpBelowLevelTwoOrWhenReleasedEarly() throws Exception {
        as("fox", 1);
        sneak(true);
        server.tick(40);
        sneak(false);
        // At level 1 nothing charges, and at level 2 a release after 15 ticks gives no leap.
        put(alex, "lvl", 2);
        sneak(true);
        server.tick(15);
        sneak(false);
        server.tick(40);

        assertFalse(alex.getMessages().contains("Jump ready!"));
        assertEquals(0, alex.getVelocity().getY());
    }

    @Test
    void dolphinSwimsOnJoinAndLendsGraceToPlayersNearby() throws Exception {
        as("dolphin", 3);
        bea = server.join("Bea");
        Player far = server.join("Far");
        far.teleport(new Location(server.getWorld(), 31, 64, 0));
        // Joining again triggers the join handling that gives a level 3 dolphin grace and water
        // breathing.
        server.join("Alex");

        assertNotNull(alex.getPotionEffect(DOLPHINS_GRACE));
        assertNotNull(alex.getPotionEffect(WATER_BREATHING));
        server.tick(20);
        // Bea receives grace lasting 140 ticks, and Far, 31 blocks away along x, gets none.
        assertEquals(140, bea.getPotionEffect(DOLPHINS_GRACE).getDuration());
        assertNull(far.getPotionEffect(DOLPHINS_GRACE));
    }

    @Test
    void choosingDolphinGivesGraceAndItsLevelsUnlockTheRest() throws Exception {
        as("none", 1);
        // 450 exp here plus 52 for killing level 3 Bea later reaches the 500 needed for level 2.
        put(alex, "confirmed", 1, "exp", 450);
        run(alex, "/race");
        InventoryView menu = alex.getOpenInventory();
        server.fire(new InventoryClickEvent(menu, menu.getTopInventory(), 3, false, -1, null));

        assertEquals("dolphin", stat(alex, "race"));
        assertNotNull(alex.getPotionEffect(DOLPHINS_GRACE));
        // A dolphin at level 1 gets grace but no water breathing, and it shares no grace.
        assertNull(alex.getPotionEffect(WATER_BREATHING));
        bea = server.join("Bea");
        server.tick(20);
        assertNull(bea.getPotionEffect(DOLPHINS_GRACE));

        put(bea, "lvl", 3); // killing her gives 52 exp: level 2
        bea.setKiller(alex);
        server.fire(new EntityDeathEvent(bea));
        server.tick(20);
        // Once Alex is level 2, Bea gets grace on the next pulse.
        assertNotNull(bea.getPotionEffect(DOLPHINS_GRACE));

        put(alex, "lvl", 4);
        assertFalse(effect(SLOW_DIGGING, Cause.ATTACK));
        put(alex, "lvl", 5);
        // Mining fatigue from attacks is blocked only from level 5, and hunger is never blocked
        // here.
        assertTrue(effect(SLOW_DIGGING, Cause.ATTACK));
        assertFalse(effect(HUNGER, Cause.ATTACK));
    }

    @Test
    void silverfishEatsMoreAndHidesInStoneUntilItMoves() throws Exception {
        as("silverfish", 3);
        alex.setFoodLevel(6);
        assertEquals(9, eat(Material.BEEF));

        click(Material.STONE);
        assertEquals(1, stat(alex, "hidden"));
        // Hiding is saved as hidden = 1 and comes with invisibility that lasts 999999 ticks.
        assertEquals(999999, alex.getPotionEffect(INVISIBILITY).getDuration());
        assertTrue(hurt());

        Location at = alex.getLocation();
        server.fire(new PlayerMoveEvent(alex, at, new Location(server.getWorld(), 0.7, 64.2, 0.9)));
        // A move to 0.7, 64.2, 0.9 keeps the silverfish hidden, while a move to 1, 64, 0 ends the
        // hiding and removes the invisibility.
        assertTrue(hurt());
        server.fire(new PlayerMoveEvent(alex, at, new Location(server.getWorld(), 1, 64, 0)));
        assertNull(alex.getPotionEffect(INVISIBILITY));
        assertEquals(0, stat(alex, "hidden"));
        assertFalse(hurt());
    }

    @Test
    void silverfishNeedsLevelsAndStone() throws Exception {
        as("silverfish", 3);
        click(Material.DIRT);
        // Right-clicking dirt and left-clicking stone both leave Alex visible.
        server.fire(new PlayerInteractEvent(alex, Action.LEFT_CLICK_BLOCK, null, new Block(Material.STONE)));
        assertNull(alex.getPotionEffect(INVISIBILITY));

        put(alex, "lvl", 2);
        click(Material.DEEPSLATE);
        assertNull(alex.getPotionEffect(INVISIBILITY));
        assertFalse(hurt());
        // At level 2 beef gives 23 instead of 20, so the extra food can go past 20; at level 1
        // there is no bonus.
        assertEquals(23, eat(Material.BEEF));

        put(alex, "lvl", 1);
        assertEquals(20, eat(Material.BEEF));
        assertEquals(0, server.getErrors().size());
    }
}
