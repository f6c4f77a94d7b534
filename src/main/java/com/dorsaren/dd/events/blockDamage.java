/*
 * Spares high-level fox characters from sweet berry bush damage. The damaged entity's stored race
 * and level are read from players.yml, and the damage is cancelled for race FOX above level 2 when
 * the damaging block is a sweet berry bush. A NullPointerException at any step leaves the damage
 * as it is.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByBlockEvent;

public class blockDamage implements Listener{

    @EventHandler
    public void sweetBerry(EntityDamageByBlockEvent event){
        try{
            File file = new File(main.getPlugin().getDataFolder(),"players.yml");
            YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
            if(new functions().getRace(yamlConfiguration,event.getEntity().getUniqueId().toString()).equalsIgnoreCase("FOX")){
                // Means level 3 or higher; a level-2 fox still takes the damage.
                if(new functions().getLvl(yamlConfiguration,event.getEntity().getUniqueId().toString()) > 2) {
                    if (event.getDamager().getType().equals(Material.SWEET_BERRY_BUSH)) {
                        event.setCancelled(true);
                    }
                }
            }
        }catch(NullPointerException nullPointerException){

        }
    }
}
