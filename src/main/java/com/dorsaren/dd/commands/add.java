/*
 * Handles the add command, which spends a player's unspent points on one of six ability scores of
 * the character selected in players.yml. onCommand checks the sender, the argument count, the
 * ability name and the count, then calls check. check loads players.yml fresh and compares the
 * amount with the points stored for the active character. If there are enough, it raises the score
 * through functions, subtracts the points, refreshes movement speed and health, and saves the
 * file. check returns 1 for too few points, which onCommand turns into the refusal message; 0
 * leads to the success message.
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

public class add implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        // Senders that are not players get no reply, because the method returns true without doing
        // anything.
        if (s instanceof Player) {
            int result = 0;
            Player player = (Player) s;
            String id = player.getUniqueId().toString();
            if (cmd.getName().equalsIgnoreCase("add")) {
                // Exactly two arguments are needed; any other count gets the usage message.
                if (args.length == 2){
                    try{
                        String category = args[0];
                        // A non-numeric second argument throws NumberFormatException, a subclass
                        // of IllegalArgumentException, so the catch below sends the same error as
                        // a bad category.
                        int amount = Integer.parseInt(args[1]);
                        // Only the six ability names, in any letter case, and a count above zero
                        // reach check(); anything else is refused.
                        if ((args[0].equalsIgnoreCase("DEXTERITY") || args[0].equalsIgnoreCase("STRENGTH") || args[0].equalsIgnoreCase("CHARISMA") || args[0].equalsIgnoreCase("CONSTITUTION") || args[0].equalsIgnoreCase("WISDOM") || args[0].equalsIgnoreCase("INTELLIGENCE")) && amount > 0) {
                            result = check(id, amount, category, player);
                        } else {
                            s.sendMessage("§c§l(!) §cThat's not a valid number or category");
                            return true;
                        }
                    }catch (IllegalArgumentException e){
                        s.sendMessage("§c§l(!) §cThat's not a valid number or category");
                        return true;
                    }
                }else{
                    player.sendMessage("§c§l(!) §c/add <category> <number>");
                    return true;
                }
            }
            // result stays 0 unless check found too few points, so a completed check reaches the
            // success message.
            if (result == 1)
                player.sendMessage("§c§l(!) §cYou don't have enough points");
            else
                player.sendMessage("§a§l(!) §aChanges applied successfully");
        }
        return true;
    }

    /**
     * Returns 1 and leaves the file unchanged if amount is more than the active character's points.
     * Example: 5 points with amount 3 raises the score by 3 and leaves 2 points.
     */
    public int check(String id, int amount, String category, Player player){
        int result = 0;
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

        // The points key is built from the slot number stored under id.char, so char 2 reads
        // <uuid>.2.points; a missing key reads as 0, so any positive amount fails.
        if (amount <= yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".points")) {
            // For a name accepted by onCommand, exactly one of these six branches runs; each reads
            // the current score through functions and writes it back raised by amount.
            if (category.equalsIgnoreCase("DEXTERITY")){
                int c = new functions().getDex(yamlConfiguration, id);
                new functions().setDex(yamlConfiguration, id, c + amount);
            }
            if (category.equalsIgnoreCase("STRENGTH")){
                int c = new functions().getStr(yamlConfiguration, id);
                new functions().setStr(yamlConfiguration, id, c + amount);
            }
            if (category.equalsIgnoreCase("CONSTITUTION")){
                int c = new functions().getCon(yamlConfiguration, id);
                new functions().setCon(yamlConfiguration, id, c + amount);
            }
            if (category.equalsIgnoreCase("INTELLIGENCE")){
                int c = new functions().getInt(yamlConfiguration, id);
                new functions().setInt(yamlConfiguration, id, c + amount);
            }
            if (category.equalsIgnoreCase("WISDOM")){
                int c = new functions().getWis(yamlConfiguration, id);
                new functions().setWis(yamlConfiguration, id, c + amount);
            }
            if (category.equalsIgnoreCase("CHARISMA")){
                int c = new functions().getCha(yamlConfiguration, id);
                new functions().setCha(yamlConfiguration, id, c + amount);
            }
            // Points are read again from the same slot key rather than reused from the comparison
            // above, then reduced by amount.
            yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".points", yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".points") - amount);
            // Speed and health are refreshed from the updated configuration before it is written
            // to disk.
            new functions().setMovementSpeed(yamlConfiguration, id, player);
            new functions().healthAdj(yamlConfiguration, id, player);
            new functions().save(yamlConfiguration, file);
        }
        else {
            // Nothing is saved on this path, so the file stays as it was loaded.
            result = 1;
        }
        return result;
    }
}
