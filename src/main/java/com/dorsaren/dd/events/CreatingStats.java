/*
 * Seeds and applies per-player stats when a player joins. The join handler stores the player and
 * UUID in fields, then calls check(), which loads players.yml, writes a default character 1 for a
 * UUID that has no section, saves, and sets movement speed. The join handler then reuses the
 * configuration that check() loaded for the swimming, race and level calls, and finally caps
 * maximum health at 20.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CreatingStats implements Listener{

    /**
     * Loaded by check() and read by the join handler afterwards, so check() must run first;
     * otherwise it would be null on the first join or left over from the previous one.
     */
    private YamlConfiguration yamlConfiguration;
    private String id;
    private Player p;

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){
        // when player joins the server
        p = event.getPlayer();
        // getting player uuid
        id = p.getUniqueId().toString();
        check();
        new functions().swimming(yamlConfiguration,id,p);
        // A level above 1 with race DOLPHIN, compared case-insensitively, grants the dolphin
        // ability; a new player is level 1 with race none and gets nothing here.
        if(new functions().getLvl(yamlConfiguration,id) > 1 && new functions().getRace(yamlConfiguration,id).equalsIgnoreCase("DOLPHIN")){
            new functions().lvl2abilityDolphin(id,p);
        }
        if(new functions().getLvl(yamlConfiguration,id) > 1 && new functions().getRace(yamlConfiguration,id).equalsIgnoreCase("FOX")){

        }
        // Health is set to 20 while the maximum is still above 20, so the value is in range when
        // the maximum is lowered next.
        if(p.getMaxHealth() > 20){
            p.setHealth(20.0D);
            p.setMaxHealth(20.0D);
        }

    }

    public void check(){
        File file = new File(main.getPlugin().getDataFolder(),"players.yml");
        // Reloaded from disk on every join, so stats edited by other handlers since the last load
        // are seen here.
        this.yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        //if there are no stats section for that player
        if(!this.yamlConfiguration.contains(id)){
            //Create section with player id
            this.yamlConfiguration.createSection(id);
            //Create character section
            this.yamlConfiguration.createSection(id+".1");
            //Set default stats
            this.yamlConfiguration.set(id+".1.lvl",1);
            this.yamlConfiguration.set(id+".1.exp",0);
            this.yamlConfiguration.set(id+".1.str",8);
            this.yamlConfiguration.set(id+".1.con",8);
            this.yamlConfiguration.set(id+".1.dex",8);
            this.yamlConfiguration.set(id+".1.int",8);
            this.yamlConfiguration.set(id+".1.wis",8);
            this.yamlConfiguration.set(id+".1.cha",8);
            this.yamlConfiguration.set(id+".1.lck",0);
            this.yamlConfiguration.set(id+".1.confirmed",0);
            // char selects the active character section; other handlers read stats at id + "." +
            // char, so a new player's constitution is found at <uuid>.1.con with the value 8.
            this.yamlConfiguration.set(id+".char",1);
            this.yamlConfiguration.set(id+".1.name","");
            this.yamlConfiguration.set(id+".1.surname","");
            this.yamlConfiguration.set(id+".1.race","none");
            this.yamlConfiguration.set(id+".1.points",0);
            this.yamlConfiguration.set(id+".1.health",18);
            this.yamlConfiguration.set(id+".1.maxhealth",18);
            new functions().save(this.yamlConfiguration,file);
        }

        new functions().save(this.yamlConfiguration,file);
        // Runs for both new and existing players, after the defaults exist, so a first join
        // already gets a speed from the stored stats.
        new functions().setMovementSpeed(this.yamlConfiguration,id,p);

    }
}
