/*
 * Scales newly spawned creatures to the levels of the players near them. For every spawn reason
 * except the nine listed, the spawn handler averages the stored levels of players within 128
 * blocks. It adds a quarter of that average to the creature's maximum health, heals it to full and
 * names it with the level. check() reads one player's level from players.yml for that average.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class customMobs implements Listener {

    @EventHandler
    public void mobList(CreatureSpawnEvent e) {
        try {
            Entity entity = e.getEntity();
            int g = 0;
            int i = 0;
            // equalsIgnoreCase lets the reason names be written in any case, as the mixed-case
            // ones below are.
            if (!(e.getSpawnReason().toString().equalsIgnoreCase("SLIME_SPLIT"))) {
                if (!(e.getSpawnReason().toString().equalsIgnoreCase("DROWNED"))) {
                    if (!(e.getSpawnReason().toString().equalsIgnoreCase("LIGHTNING"))) {
                        if (!(e.getSpawnReason().toString().equalsIgnoreCase("PIGLIN_ZOMBIFIED"))) {
                            if (!(e.getSpawnReason().toString().equalsIgnoreCase("INFECTION"))) {
                                if (!(e.getSpawnReason().toString().equalsIgnoreCase("BEEHIVE"))) {
                                    if (!(e.getSpawnReason().toString().equalsIgnoreCase("Nether_portal"))) {
                                        if (!(e.getSpawnReason().toString().equalsIgnoreCase("Silverfish_block"))) {
                                            if (!(e.getSpawnReason().toString().equalsIgnoreCase("Spawner_egg"))) {


                                                // getNearbyEntities takes half-sizes, so this
                                                // searches a box reaching 128 blocks each way from
                                                // the creature.
                                                for (Entity p : entity.getNearbyEntities(128, 128, 128)) {
                                                    if (p.getType().toString() == "PLAYER") {
                                                        g = check(p.getUniqueId().toString()) + g;
                                                        i = i + 1;

                                                    }
                                                }
                                                // Integer average of the levels found. With no
                                                // player nearby, i is 0, the division throws
                                                // ArithmeticException, and the catch skips the
                                                // scaling, the name and the visibility line below.
                                                g = g / i;
                                                if (g == 0) {
                                                    g = 1;
                                                }
                                                // Integer division again: an average of 9 adds 9 / 4
                                                // = 2 health, and averages below 4 add nothing.
                                                e.getEntity().setMaxHealth(e.getEntity().getMaxHealth() + (g / 4));
                                                // Without this the creature would spawn with its old
                                                // health below the new maximum.
                                                e.getEntity().setHealth(e.getEntity().getMaxHealth());

                                                entity.setCustomName("§9[§d" + g + "§9] §a" + e.getEntity().getName());
                                                entity.setCustomNameVisible(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Also reached for the excluded spawn reasons, which then show a name with no level
            // tag.
            entity.setCustomNameVisible(true);
        }catch(ArithmeticException arithmeticException){

        }
    }


    /**
     * Loads players.yml afresh on every call, so once for each nearby player; a
     * NullPointerException is printed and the level counts as 0.
     */
    public int check(String s){
        int g = 0;
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        try {
            g = new functions().getLvl(yamlConfiguration,s);
        }catch(NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    return g;
    }
}
