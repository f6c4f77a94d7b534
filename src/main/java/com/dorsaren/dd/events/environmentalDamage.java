/*
 * Lowers environmental damage to players by a quarter of their con stat, which is read from
 * players.yml in the plugin's data folder. For each listed damage cause, the handler loads the
 * file, reduces the event's damage and clamps it at zero. It then passes the final amount to
 * functions to update the player's stored health, and saves the file.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class environmentalDamage implements Listener {

    // Reduces environmental damage taken by players depending on their con.
    @EventHandler
    public void environmentalDamage(EntityDamageEvent e) {
        if (e.getCause().toString() == "DROWNING" || e.getCause().toString() == "BLOCK_EXPLOSION" || e.getCause().toString() == "FALL" ||
                e.getCause().toString() == "FALLING_BLOCK" || e.getCause().toString() == "FIRE" || e.getCause().toString() == "FIRE_TICK" ||
                e.getCause().toString() == "FLY_INTO_WALL" || e.getCause().toString() == "FREEZE" || e.getCause().toString() == "LAVA" ||
                e.getCause().toString() == "HOT_FLOOR" || e.getCause().toString() == "LIGHTNING" || e.getCause().toString() == "MAGIC" ||
                e.getCause().toString() == "MELTING" || e.getCause().toString() == "STARVATION" || e.getCause().toString() == "SUFFOCATION" ) {
            if (e.getEntity().getType().equals(EntityType.PLAYER)) {
                // Creating the YamlConfiguration and the file (players.yml)
                File file = new File(main.getPlugin().getDataFolder(), "players.yml");
                // The file is loaded fresh on every qualifying event, so the con value is read
                // from what is on disk at that moment.
                YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
                // Setting health.
                int f = new functions().getCon(yamlConfiguration, e.getEntity().getUniqueId().toString());
                // This is integer division, so con 10 gives 10 / 4 = 2, and 5.0 damage becomes
                // 3.0.
                e.setDamage(e.getDamage() - (f / 4));
                // The clamp keeps a high con from turning damage into healing, and it runs before
                // the stored health is updated.
                if (e.getDamage() <= 0) {
                    e.setDamage(0);
                }
                // To set the new health for the player.
                new functions().setHealthDamage(yamlConfiguration, e.getEntity().getUniqueId().toString(), e.getDamage(), (Player) e.getEntity());
                // Saving the new health in the config.
                new functions().save(yamlConfiguration, file);
            }
        }
    }
}
