/*
 * Checks how the plug-in levels naturally spawned mobs from nearby players, scales hit damage by
 * levels and stats, floors damage and stored health, and pays exp for kills. Each test writes
 * character stats with put before firing the event that reads them. It then reads the result from
 * the event, the entity or players.yml. A mob's level is fixed when it spawns, so tests change a
 * player's level afterwards to give attacker and target different levels.
 */
package com.dorsaren.dd;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.ENTITY_ATTACK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;


import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.Test;

class MobTest extends PluginTest {
    private LivingEntity zombie(SpawnReason reason) {
        // Every mob here spawns at 10, 64, 10, so player distances are measured from that point.
        return server.spawn(EntityType.ZOMBIE, new Location(server.getWorld(), 10, 64, 10), reason);
    }

    private double hit(Entity from, Entity to, double damage) {
        // Returns the damage after all listeners have run, which is the plug-in's adjusted value
        // rather than the argument.
        return server.fire(new EntityDamageByEntityEvent(from, to, ENTITY_ATTACK, damage)).getDamage();
    }

    private void kill(Player killer, LivingEntity victim) {
        // The killer is set before the event fires so the death listener can find who earns the
        // exp.
        victim.setKiller(killer);
        server.fire(new EntityDeathEvent(victim));
    }

    @Test
    void spawnedMobTakesTheAverageLevelOfPlayersWithin128Blocks() throws Exception {
        Player alex = server.join("Alex"), bea = server.join("Bea"), far = server.join("Far");
        put(alex, "lvl", 10);
        put(bea, "lvl", 9);
        put(far, "lvl", 40);
        // Far ends up 129 blocks away along z, outside the 128-block radius, so only 10 and 9
        // count: the average of 9.5 shows as level 9.
        far.teleport(new Location(server.getWorld(), 10, 64, 139));

        LivingEntity mob = zombie(SpawnReason.NATURAL);

        assertEquals("§9[§d9§9] §aZombie", mob.getCustomName());
        // At level 9 the mob gets 22 max health and starts full, while an egg zombie keeps 20.
        assertEquals(22, mob.getMaxHealth());
        assertEquals(22, mob.getHealth());
    }

    @Test
    void levelIsAtLeastOneAndSpawnsFromEggsAreLeftAlone() throws Exception {
        Player alex = server.join("Alex");
        put(alex, "lvl", 0);
        // A player at level 0 still yields a level 1 mob.
        assertEquals("§9[§d1§9] §aZombie", zombie(SpawnReason.NATURAL).getCustomName());

        put(alex, "lvl", 12);
        // Alex is level 12 here, yet this spawn gets no name and keeps 20 health, so egg spawns
        // skip levelling.
        LivingEntity egg = zombie(SpawnReason.SPAWNER_EGG);
        assertNull(egg.getCustomName());
        assertEquals(20, egg.getMaxHealth());
    }

    @Test
    void damageGrowsWithTheAttackersLevelOrStrengthAndShrinksWithTheTargets() throws Exception {
        Player alex = server.join("Alex");
        put(alex, "lvl", 16);
        LivingEntity mob = zombie(SpawnReason.NATURAL);
        put(alex, "lvl", 1, "con", 4, "str", 6, "health", 30, "maxhealth", 40);

        assertEquals(8, hit(mob, alex, 6)); // + 16/5, - 4/4
        // 6 + 3 - 1 = 8 lowers stored health from 30 to 22, and visible health is that share of
        // 20: 22 / 40 * 20 = 11.
        assertEquals(22.0, stat(alex, "health"));
        assertEquals(11, alex.getHealth());

        assertEquals(4, hit(alex, mob, 3)); // + 6/2, - 16/8
    }

    @Test
    void anUnnamedMobsHitStillCountsAgainstTheTargetsConstitutionAndStoredHealth() throws Exception {
        Player alex = server.join("Alex");
        // The defaults of a new character show here: constitution 8 and stored health 18 of 18.
        LivingEntity egg = zombie(SpawnReason.SPAWNER_EGG);

        assertEquals(4, hit(egg, alex, 6)); // - 8/4
        assertEquals(14.0, stat(alex, "health"));
        // Visible health is rescaled from stored health: 14 / 18 * 20.
        assertEquals(14.0 / 18 * 20, alex.getHealth(), 1e-9);
        assertEquals(0, server.getErrors().size());
    }

    @Test
    void damageHasFloors() throws Exception {
        Player alex = server.join("Alex"), bea = server.join("Bea");
        put(alex, "lvl", 16);
        LivingEntity mob = zombie(SpawnReason.NATURAL);
        put(alex, "str", 0, "con", 40, "health", 30, "maxhealth", 40);

        // 1 + 0 / 2 - 16 / 8 = -1 is raised to 1 when a player hits a mob.
        assertEquals(1, hit(alex, mob, 1));
        // Bea's default strength 8 gives 2 + 4 - 10 = -4, floored at 0 against a player, so stored
        // health stays 30.
        assertEquals(0, hit(bea, alex, 2));
        assertEquals(30.0, stat(alex, "health"));

        put(alex, "con", 0, "health", 3);
        // The 13 damage exceeds the 3 health left, and both stored and visible health stop at 0.
        assertEquals(13, hit(bea, alex, 9)); // + 8/2
        assertEquals(0.0, stat(alex, "health"));
        assertEquals(0, alex.getHealth());
        assertEquals(0, server.getErrors().size());
    }

    @Test
    void killingAMobOrAPlayerGivesExp() throws Exception {
        Player alex = server.join("Alex"), bea = server.join("Bea");
        put(alex, "lvl", 2);
        put(bea, "lvl", 2);
        LivingEntity mob = zombie(SpawnReason.NATURAL);
        put(bea, "lvl", 5);

        kill(alex, mob);
        // The level 2 mob pays 150 and the level 5 player 60 more; 210 is below the 1000 needed
        // for level 3.
        assertEquals(150, stat(alex, "exp"));
        kill(alex, bea);
        assertEquals(210, stat(alex, "exp"));
        assertEquals(2, stat(alex, "lvl"));
    }

    @Test
    void aKillWorthTwoLevelsStoresTwoPoints() throws Exception {
        Player alex = server.join("Alex");
        put(alex, "lvl", 30);
        LivingEntity mob = zombie(SpawnReason.NATURAL);
        put(alex, "lvl", 1, "exp", 0, "points", 1);

        kill(alex, mob); // 1550 exp: 500 for level 2, 1000 for level 3

        assertEquals(3, stat(alex, "lvl"));
        // 1550 - 500 - 1000 leaves 50, and each level gained adds one point: 1 + 2 = 3.
        assertEquals(50, stat(alex, "exp"));
        assertEquals(3, stat(alex, "points"));
        assertEquals("§a§l(!) §aLevel up! +2 point/s to use with /add", last(alex));
    }
}
