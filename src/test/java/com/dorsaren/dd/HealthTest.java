/*
 * Checks that regained health is written to the player's data scaled to the stored maximum, and
 * that a mob regaining health changes nothing and throws no error.
 */
package com.dorsaren.dd;

import static org.junit.jupiter.api.Assertions.assertEquals;


import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.junit.jupiter.api.Test;

class HealthTest extends PluginTest {
    @Test
    void regainingHealthStoresTheBarWithTheAmountScaledToTheMaxHealth() throws Exception {
        Player alex = server.join("Alex");
        put(alex, "maxhealth", 40);
        alex.setHealth(10);

        server.fire(new EntityRegainHealthEvent(alex, 2));

        // With the usual 20-point bar, 10 + 2 = 12, and 12 × 40 / 20 = 24.
        assertEquals(24.0, stat(alex, "health"));
    }

    @Test
    void aMobRegainingHealthIsLeftAlone() {
        Player alex = server.join("Alex");
        server.fire(new EntityRegainHealthEvent(server.spawn(EntityType.ZOMBIE, new Location(server.getWorld(), 1, 64, 1), SpawnReason.NATURAL), 2));

        assertEquals(0, server.getErrors().size());
        assertEquals(18, stat(alex, "health"));
    }
}
