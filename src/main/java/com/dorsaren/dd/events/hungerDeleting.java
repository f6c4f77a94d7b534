/*
 * Cancels certain potion effects by race and level from players.yml. A fox above level 3 is spared
 * Hunger caused by food, and a dolphin above level 4 is spared SLOW_DIGGING caused by an attack.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.potion.PotionEffectType;

public class hungerDeleting implements Listener {
    @EventHandler
    public void hungerDeleting(EntityPotionEffectEvent e){
        try{
            String id = e.getEntity().getUniqueId().toString();
            File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
            YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
            // The cause is tested first, so the race lookup only runs for FOOD or ATTACK effects.
            // That lookup throws for an entity with no stored race, which ends the handler without
            // cancelling anything.
            if (e.getCause().toString().equalsIgnoreCase("FOOD") && players.getString(id+"."+(players.getInt(id+".char"))+".race").equalsIgnoreCase("fox") && e.getAction().toString().equalsIgnoreCase("ADDED") && e.getModifiedType().equals(PotionEffectType.HUNGER) && (new functions().getLvl(players,id)>3)){
                e.setCancelled(true);
            }
            if (e.getCause().toString().equalsIgnoreCase("ATTACK") && players.getString(id+"."+(players.getInt(id+".char"))+".race").equalsIgnoreCase("dolphin") && (new functions().getLvl(players,id)>4) && e.getAction().toString().equalsIgnoreCase("ADDED") && e.getModifiedType().equals(PotionEffectType.SLOW_DIGGING)){
                e.setCancelled(true);
            }
        }catch (NullPointerException ignored){}
    }
}
