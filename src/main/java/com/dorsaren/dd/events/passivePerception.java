/*
 * Loads a player's record and derives a value from wisdom with integer division as wis/2 - 5 + 10.
 * For example, wisdom 15 gives 7 - 5 + 10 = 12.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class passivePerception  {
    private int ff;
    public void passivePerception(Player p){
        File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
        YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
        String id = p.getUniqueId().toString();
        int pp = new functions().getWis(players,id)/2 - 5 + 10;
    }
}
