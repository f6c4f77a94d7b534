/*
 * Handles the set command, which lets a player write a whole number under a named category for an
 * online target player and then save players.yml. The arguments are checked in order: an online
 * target, an integer amount, then one of nine category names matched without regard to case. The
 * matching functions setter gets the loaded YAML, the target's UUID string and the amount. Then
 * healthAdj and setMovementSpeed run for the target, and save writes the file, so all of these
 * calls share one in-memory YamlConfiguration.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class set implements CommandExecutor {

    /**
     * Returns true on every path, so Bukkit does not fall back to the command's usage text. Each
     * failure is reported with a red chat message instead.
     */
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        // Non-player senders such as the console get no reply at all, because the code below casts
        // the sender to Player.
        if (!(s instanceof Player)) {
            return true;
        }
        Player player = (Player) s;
        if (cmd.getName().equalsIgnoreCase("set")) {
            // Needs at least three arguments: player name, category and number. Any arguments past
            // the third are ignored.
            if (args.length >= 3) {
                // Bukkit.getPlayer looks up online players, so an offline or unknown name is
                // rejected here before the file is touched.
                if (Bukkit.getPlayer(args[0]) == null) {
                    s.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "That's not a valid username");
                    return true;
                }
                try {
                    String id = Bukkit.getPlayer(args[0]).getUniqueId().toString();
                    Player target = Bukkit.getPlayer(args[0]);
                    String category = args[1];
                    // The amount is parsed before the category is checked. So "/set Steve strength
                    // ten" lands in the NumberFormatException catch, which sends the same message
                    // as an unknown category.
                    int amount = Integer.parseInt(args[2]);
                    // These nine names must match the nine ifs below. A name added only here would
                    // pass this check and then change no value, but it would still run the
                    // adjustments and the save.
                    if (args[1].equalsIgnoreCase("DEXTERITY") || args[1].equalsIgnoreCase("STRENGTH") || args[1].equalsIgnoreCase("CHARISMA")
                            || args[1].equalsIgnoreCase("CONSTITUTION") || args[1].equalsIgnoreCase("WISDOM") || args[1].equalsIgnoreCase("INTELLIGENCE")
                            || args[1].equalsIgnoreCase("LEVEL") || args[1].equalsIgnoreCase("EXP") || args[1].equalsIgnoreCase("POINTS")) {
                        File file;
                        // The file is reloaded from the plugin's data folder on every call, so the
                        // command works on whatever is on disk right now.
                        file = new File(main.getPlugin().getDataFolder(), "players.yml");
                        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
                        // Example: "/set Steve strength 14" matches only the STRENGTH branch and
                        // calls setStr with Steve's UUID string and 14.
                        if (category.equalsIgnoreCase("DEXTERITY")) {
                            new functions().setDex(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("STRENGTH")) {
                            new functions().setStr(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("CONSTITUTION")) {
                            new functions().setCon(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("INTELLIGENCE")) {
                            new functions().setInt(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("WISDOM")) {
                            new functions().setWis(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("CHARISMA")) {
                            new functions().setCha(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("POINTS")) {
                            new functions().setPoints(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("LEVEL")) {
                            new functions().setLvl(yamlConfiguration, id, amount);
                        }
                        if (category.equalsIgnoreCase("EXP")) {
                            new functions().setExp(yamlConfiguration, id, amount);
                        }
                        // These run after the setter and before the save, so they see the new
                        // value in the same loaded configuration. Anything they change is written
                        // by the same save call.
                        new functions().healthAdj(yamlConfiguration, id, target);
                        new functions().setMovementSpeed(yamlConfiguration, id, target);
                        new functions().save(yamlConfiguration, file);
                        player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Changes applied successfully");

                    } else {
                        s.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "That's not a valid number or category");
                    }
                } catch (NullPointerException | NumberFormatException e) {
                    s.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "That's not a valid number or category");
                }

            } else {
                player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "/set <player> <category> <number>");
            }
        }
        return true;
    }
}
