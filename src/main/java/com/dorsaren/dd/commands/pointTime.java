/*
 * Grants one point to each character slot of every player the server knows, up to 12 grants per
 * slot. onCommand walks Bukkit.getOfflinePlayers(), puts each UUID into the id field and calls
 * check(). check() reloads players.yml, updates slot 1 and, where their sections exist, slots 2
 * and 3, then saves. Counters live under <uuid>.<slot>: points is the balance, cap counts the
 * grants, and pointsgiven starts and rises together with cap.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class pointTime implements CommandExecutor{
    private YamlConfiguration yamlConfiguration;
    /**
     * UUID of the player being processed. check() reads it, so it must be set before each call.
     */
    private String id;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {

        // Any sender, including the console, can run this; the sender is never cast to a player.
        if(command.getName().equalsIgnoreCase("givepointall")){
            // Covers every player who has ever joined, whether or not they are online now.
            for(OfflinePlayer offlinePlayer : Bukkit.getOfflinePlayers()){
                id = offlinePlayer.getUniqueId().toString();
                check();
            }
            commandSender.sendMessage("§a§l(!) §aCommand Executed successfully");
        }

        return true;
    }
    public void check(){
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);

        // First grant for slot 1: cap and pointsgiven start at 1, and points gains one, reading as
        // 0 if absent. Slot 1 is handled even when the player has no section, so this creates one.
        if(!yamlConfiguration.contains(id + ".1.cap")){
            yamlConfiguration.set(id + ".1.cap", 1);
            int points = yamlConfiguration.getInt(id + ".1.points");
            yamlConfiguration.set(id + ".1.points", points + 1);
            yamlConfiguration.set(id + ".1.pointsgiven", 1);
        }else{
        // cap stops the grants at 12. A slot at cap 11 gets one more point and moves to 12; later
        // runs leave it unchanged.
        if(yamlConfiguration.getInt(id + ".1.cap") < 12) {
                int points = yamlConfiguration.getInt(id + ".1.points");
                yamlConfiguration.set(id + ".1.points", points + 1);
                points = yamlConfiguration.getInt(id + ".1.cap");
                yamlConfiguration.set(id + ".1.cap", points + 1);
                points = yamlConfiguration.getInt(id + ".1.pointsgiven");
                yamlConfiguration.set(id + ".1.pointsgiven", points + 1);
            }
        }

        //For second character
        if(yamlConfiguration.contains(id + ".2")){
            // Slots 2 and 3 follow the same rules as slot 1 but are touched only when their
            // section already exists.
            if(!yamlConfiguration.contains(id + ".2.cap")){
                yamlConfiguration.set(id + ".2.cap", 1);
                int points = yamlConfiguration.getInt(id + ".2.points");
                yamlConfiguration.set(id + ".2.points", points + 1);
                yamlConfiguration.set(id + ".2.pointsgiven", 1);
            }else{
                if(yamlConfiguration.getInt(id + ".2.cap") < 12) {
                    int points = yamlConfiguration.getInt(id + ".2.points");
                    yamlConfiguration.set(id + ".2.points", points + 1);
                    points = yamlConfiguration.getInt(id + ".2.cap");
                    yamlConfiguration.set(id + ".2.cap", points + 1);
                    points = yamlConfiguration.getInt(id + ".2.pointsgiven");
                    yamlConfiguration.set(id + ".2.pointsgiven", points + 1);
                }
            }
        }
        //For Third character

        if(yamlConfiguration.contains(id + ".3")){
            if(!yamlConfiguration.contains(id + ".3.cap")){
                yamlConfiguration.set(id + ".3.cap", 1);
                int points = yamlConfiguration.getInt(id + ".3.points");
                yamlConfiguration.set(id + ".3.points", points + 1);
                yamlConfiguration.set(id + ".3.pointsgiven", 1);
            }else{
                if(yamlConfiguration.getInt(id + ".3.cap") < 12) {
                    int points = yamlConfiguration.getInt(id + ".3.points");
                    yamlConfiguration.set(id + ".3.points", points + 1);
                    points = yamlConfiguration.getInt(id + ".3.cap");
                    yamlConfiguration.set(id + ".3.cap", points + 1);
                    points = yamlConfiguration.getInt(id + ".3.pointsgiven");
                    yamlConfiguration.set(id + ".3.pointsgiven", points + 1);
                }
            }
        }

        // Saved once per player, after all slots are updated. The next player's check() reloads
        // players.yml, so this player's changes must be saved here first.
        new functions().save(yamlConfiguration, file);

    }
}
