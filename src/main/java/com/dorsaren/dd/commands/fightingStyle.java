/*
 * Handles the /fightingStyle command, letting a player record one of six fighting styles for the
 * active character in players.yml. onCommand accepts only players with exactly one argument and
 * screens it against the allowed names, ignoring case. check then loads the file, requires the
 * class to be Fighter and no style to be stored yet, writes a short key for the style, passes the
 * configuration to the movement and health helpers and saves it.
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

public class fightingStyle implements CommandExecutor { //two-weapon fighting, dueling, protection, GWF, DEFENSE, archery
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
    // Non-player senders such as the console get no reply; returning true keeps Bukkit from
    // printing the command's usage text.
    if(!(s instanceof Player)) return true;
    Player player = (Player) s;
    String id = player.getUniqueId().toString();

    if (cmd.getName().equalsIgnoreCase("fightingStyle")) {
        if (args.length != 1) {
            player.sendMessage("§c§l(!) §c/fightingStyle <fighting style>");
            return true;
        }
        try {
            String style = args[0];
            // The match ignores case. A name outside this list is told it is not a valid style.
            if (args[0].equalsIgnoreCase("Archery") ||
                    args[0].equalsIgnoreCase("Defense") ||
                    args[0].equalsIgnoreCase("Dueling") ||
                    args[0].equalsIgnoreCase("Great_Weapon_Fightning") ||
                    args[0].equalsIgnoreCase("Protection") ||
                    args[0].equalsIgnoreCase("Two-Weapon_Fightning")) {
                check(id, style, player);
            } else {
                s.sendMessage("§c§l(!) §cThat's not a valid fighting style");
            }
        } catch (IllegalArgumentException e) {
            s.sendMessage("§c§l(!) §cThat's not a valid fighting style");
            return true;
        }

    }
    // Every path returns true, so wrong input is answered only by this class's own messages.
    return true;
}
    public void check(String id, String style, Player player) {
        File file = new File(main.getPlugin().getDataFolder(),"players.yml");
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        // A style is assigned only when none exists for the active character and the class is
        // Fighter; any other class, or none, is told that only a Fighter can choose one.
        boolean fighter = "Fighter".equalsIgnoreCase(new functions().getClass(yamlConfiguration, id));
        // The active character index comes from <id>.char and prefixes the lookup: with char 2 the
        // stored style lives at <id>.2.fs, so each character of one player can hold its own style.
        if (!yamlConfiguration.contains(id + "." + yamlConfiguration.getInt(id+".char")+ ".fs") && fighter) {
            // Each matched name maps to a short stored key, such as Great_Weapon_Fightning
            // becoming gwfight; for names passed on by onCommand exactly one branch runs.
            if (style.equalsIgnoreCase("Archery")) {
                new functions().setFightingStyle(yamlConfiguration, id, "archery");
            }
            if (style.equalsIgnoreCase("DEFENSE")) {
                new functions().setFightingStyle(yamlConfiguration, id, "defense");
            }
            if (style.equalsIgnoreCase("dueling")) {
                new functions().setFightingStyle(yamlConfiguration, id, "dueling");
            }
            if (style.equalsIgnoreCase("Great_weapon_fightning")) {
                new functions().setFightingStyle(yamlConfiguration, id, "gwfight");
            }
            if (style.equalsIgnoreCase("protection")) {
                new functions().setFightingStyle(yamlConfiguration, id, "protection");
            }
            if (style.equalsIgnoreCase("two-weapon_fightning")) {
                new functions().setFightingStyle(yamlConfiguration, id, "twfight");
            }
            // The helpers and save all receive the same loaded configuration, so these calls run
            // only after the style is set and before the file is written.
            new functions().setMovementSpeed(yamlConfiguration,id, player);
            new functions().healthAdj(yamlConfiguration,id, player);
            new functions().save(yamlConfiguration,file);
            player.sendMessage("§a§l(!) §aChanges applied successfully");
        } else if (!fighter) {
            player.sendMessage("§c§l(!) §cOnly a Fighter can choose a fighting style");
        } else {
            player.sendMessage("§c§l(!) §aYou already have a fighting style");
        }
    }
}
