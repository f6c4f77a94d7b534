/*
 * Creates a new character for a player in the first free slot from 1 to 3 in players.yml and makes
 * it the active one. onCommand stores the player and the uuid in fields, then check loads the
 * file. check fills the first missing slot with level 1, ability scores of 8, no race, no points
 * and empty names, records its health and max health, and saves. onCommand sets the player's
 * in-game max and current health only when check reports that a slot was created; if all three
 * slots are taken, check warns the player and onCommand stops.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class createchar implements CommandExecutor {

    /**
     * These fields are written by onCommand and read by check; main registers a single instance,
     * so they hold the latest caller's values.
     */
    private YamlConfiguration yamlConfiguration;
    private String id;
    private Player player;
    private int constitution;

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (s instanceof Player) {
            if (cmd.getName().equalsIgnoreCase("createchar")) {
                Player p = (Player) s;
                player = p;
                id = p.getUniqueId().toString();
                if (!check()) return true;
                // constitution is never assigned in this class, so it stays 0. That gives
                // ((0/2)-5)*2 = -10, and the else branch sets health 20.
                if (((constitution / 2) - 5) * 2 > 0) {
                    // This formula adds ((con / 2) - 5) * 4, so con 14 would give 28, while the
                    // health stored in check uses * 2 and would give 24.
                    p.setMaxHealth(20 + (((constitution / 2) - 5) * 4));
                    p.setHealth(20 + (((constitution / 2) - 5) * 4));
                } else {
                    p.setMaxHealth(20);
                    p.setHealth(20);
                }
                p.sendMessage("§a§l(!) §aCharacter created successfully");
            }
        }
        return true;
    }

    public boolean check(){
        boolean created = false;
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);

            // Slots are tried in the order 1, 2, 3, so a missing lower slot is filled before a
            // higher one.
            for(int i = 1; i < 4; i++){
                if (!yamlConfiguration.contains(id + "." + i)){
                    yamlConfiguration.createSection(id + "." + i);
                    yamlConfiguration.set(id + "." + i + ".lvl", 1);
                    yamlConfiguration.set(id + "." + i + ".exp", 0);
                    yamlConfiguration.set(id + "." + i + ".str", 8);
                    yamlConfiguration.set(id + "." + i + ".con", 8);
                    yamlConfiguration.set(id + "." + i + ".dex", 8);
                    yamlConfiguration.set(id + "." + i + ".int", 8);
                    yamlConfiguration.set(id + "." + i + ".wis", 8);
                    yamlConfiguration.set(id + "." + i + ".cha", 8);
                    yamlConfiguration.set(id + "." + i + ".lck", 0);
                    yamlConfiguration.set(id + "." + i + ".confirmed", 0);
                    // The new slot becomes the active character, so the health lookups below
                    // resolve id.char to i.
                    yamlConfiguration.set(id + ".char", i);
                    yamlConfiguration.set(id + "." + i + ".race", "none");
                    yamlConfiguration.set(id + "." + i + ".points", 0);
                    yamlConfiguration.set(id + "." + i + ".name", "");
                    yamlConfiguration.set(id + "." + i + ".surname", "");
                    // con was just set to 8, so this test is false and a new slot always gets
                    // health 20.
                    if (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".con") > 9) {
                        yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".health", ((yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".con") / 2) - 5) * 2 + 20);
                    }else {
                        yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".health", 20);
                    }
                    // maxhealth copies the health just stored, so both start at the same value.
                    yamlConfiguration.set(id + "." + i + ".maxhealth", yamlConfiguration.getInt(id + "." + i + ".health"));
                    // stops the loop once a free slot has been filled
                    created = true;
                    break;
                }
                else if (i == 3)
                    player.sendMessage("§c§l(!) §aYou already have 3 characters");
            }
            // The file is saved even when no slot was free.
            new functions().save(yamlConfiguration, file);
            return created;

    }
}
