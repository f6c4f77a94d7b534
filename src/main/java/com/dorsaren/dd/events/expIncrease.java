/*
 * Awards exp to a player who kills a named mob or another player, keeping the totals in
 * players.yml. A mob's level comes from the digits of its custom name, and a slain player's level
 * comes from their stored record. The new total is written with setExp, then lvlUp is called with
 * the killer, and the file is saved. An unnamed mob, a death with no player killer, or a missing
 * record ends the handler through the caught NullPointerException.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class expIncrease implements Listener {
    @EventHandler
    public void entityDeath(EntityDeathEvent e){
        try{
            if (e.getEntity().getType().toString()!="PLAYER"){
                String f1 = e.getEntity().getCustomName().replaceAll("[^0-9]", ""); //remove non digits
                f1 = f1.replaceAll("\\b[0-9]","");//remove char if first
                f1 = f1.replaceAll("[0-9]\\b","");//remove char if last

                // Three passes keep the name's digits minus the first and last one, so digits 3105
                // become 10. With fewer than three digits, nothing is left for parseInt. A value
                // of 10 then gives 50 + 50*10 = 550 exp.
                int f = Integer.parseInt(f1);
                f= 50 + 50*f;
                try{
                    File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
                    YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
                    String id = e.getEntity().getKiller().getUniqueId().toString();
                    new functions().setExp(players,id,f + new functions().getExp(players,id));
                    new functions().lvlUp(players,id, e.getEntity().getKiller());
                    new functions().save(players,fplayers);
                }catch (NullPointerException ignored){

                }


            }else{
                if (e.getEntity().getKiller().getType().toString()=="PLAYER"){
                    File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
                    YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
                    int f = new functions().getLvl(players,e.getEntity().getUniqueId().toString());
                    String id = e.getEntity().getKiller().getUniqueId().toString();
                    // A slain player of level 5 gives the killer 40 + 5*4 = 60 exp.
                    new functions().setExp(players,id,40 + f*4 + new functions().getExp(players,id));
                    new functions().lvlUp(players,id, e.getEntity().getKiller());
                    new functions().save(players,fplayers);
                }

            }

        }catch (NullPointerException ignored){

        }

    }
}
