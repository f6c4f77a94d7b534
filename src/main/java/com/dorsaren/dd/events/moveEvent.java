/*
 * Handles player moves for hiding silverfish. The players.yml record is loaded only while the
 * player has invisibility with more than 15000 ticks left. After the effect is removed, setHidden
 * is called and the file is saved.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class moveEvent implements Listener {
    @EventHandler
    public static void moveEvent(PlayerMoveEvent event){
        Player p = event.getPlayer();
        try {
            // A player without invisibility gets null from getPotionEffect, and the
            // NullPointerException ends the handler. Shorter invisibility effects are left alone.
            if (p.getPotionEffect(PotionEffectType.INVISIBILITY).getDuration()>15000){
                // Block coordinates are compared instead of exact positions, so turning or moving
                // within one block keeps the effect.
                int x = event.getFrom().getBlockX();
                int x1 = event.getTo().getBlockX();
                int y = event.getFrom().getBlockY();
                int y1 = event.getTo().getBlockY();
                int z = event.getFrom().getBlockZ();
                int z1 = event.getTo().getBlockZ();
                File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
                YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
                String id = p.getUniqueId().toString();
                // a hidden silverfish loses its invisibility once it moves to another block
                if (new functions().getRace(players,id).equalsIgnoreCase("silverfish") && (new functions().getLvl(players,id)>2) && (new functions().getHidden(players,id)==1) && (x != x1 || y != y1 || z != z1)){
                    p.removePotionEffect(PotionEffectType.INVISIBILITY);
                    new functions().setHidden(players,id);
                    new functions().save(players,fplayers);

                }
            }
        }catch (NullPointerException ignored){}
    }
}
