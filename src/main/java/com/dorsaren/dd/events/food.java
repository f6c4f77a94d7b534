/*
 * Gives race-based food bonuses when a player eats, reading the race stored under the player's
 * current character in players.yml. Foxes gain 10 food and 5 saturation from sweet berries, and 3
 * food from chicken, porkchop, beef or mutton. Silverfish above level 1 gain 3 food from any item.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class food implements Listener {
    @EventHandler
    public void foodLevel(FoodLevelChangeEvent e){
        // A change not caused by an item, or a player with no stored race, throws a
        // NullPointerException. That ends the handler, so the silverfish bonus below also needs an
        // item.
        try{
            String id = e.getEntity().getUniqueId().toString();
            File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
            YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
            if (e.getItem().getType().equals(Material.SWEET_BERRIES)){
                // The race path is <uuid>.<value of <uuid>.char>.race, so char 2 reads
                // <uuid>.2.race.
                if (players.getString(id+"."+(players.getInt(id+".char"))+".race").equalsIgnoreCase("fox")){
                    e.setFoodLevel(e.getFoodLevel()+10);
                    e.getEntity().setSaturation(e.getEntity().getSaturation()+5);
                }
            }
            if (e.getItem().getType().equals(Material.CHICKEN) || e.getItem().getType().equals(Material.PORKCHOP) ||e.getItem().getType().equals(Material.BEEF) ||e.getItem().getType().equals(Material.MUTTON)){
                if (players.getString(id+"."+(players.getInt(id+".char"))+".race").equalsIgnoreCase("fox")){
                    e.setFoodLevel(e.getFoodLevel()+3);
                }
            }
            if (players.getString(id+"."+(players.getInt(id+".char"))+".race").equalsIgnoreCase("silverfish")){
                if (new functions().getLvl(players,e.getEntity().getUniqueId().toString())>1){
                    e.setFoodLevel(e.getFoodLevel()+3);
                }

            }

        }catch (NullPointerException ignored){}

    }
}
