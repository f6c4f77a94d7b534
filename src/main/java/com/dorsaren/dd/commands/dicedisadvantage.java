/*
 * Handles a player's dice-with-disadvantage command. It rolls a die of the size given in the first
 * argument twice, adds the ability modifier and luck bonus for the category in the second
 * argument, and announces each roll to the player and to every entity within 15 blocks. onCommand
 * stores the player's UUID and the category in fields, then calls check() before each roll;
 * check() reloads players.yml and writes modifier and luck back into fields for onCommand to read.
 * Each roll is reported as a critical failure, a critical (the die's top face) or a normal result,
 * showing the raw face and the combined bonus separately.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.main;

import java.io.File;
import java.util.Random;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class dicedisadvantage implements CommandExecutor {
    /**
     * Reloaded from players.yml on every check() call, so each roll sees the file's current
     * contents.
     */
    private YamlConfiguration yamlConfiguration;
    /**
     * UUID string of the invoking player. It must be set before check() because it is the root key
     * of every lookup there.
     */
    private String id;
    /**
     * The second command argument. check() matches it case-insensitively to choose which stat
     * feeds the modifier.
     */
    private String category;
    /**
     * Ability modifier written by check(). For a category that check() does not recognise, it is
     * not reassigned and keeps the last value assigned on this executor instance.
     */
    private int modifier;
    /**
     * Luck value of the active character. check() loads the stored value, and onCommand may
     * replace a 2 or 3 with a random bonus before adding it.
     */
    private int luck;

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {

        // Only a player has a UUID and a position for the nearby broadcast, so any other sender
        // gets no reply.
        if(!(commandSender instanceof Player)){
            return true;
        }

        Player player = (Player) commandSender;
        id = player.getUniqueId().toString();

        // Checks the command name again, so this executor just returns true if it is registered
        // under another name.
        if(command.getName().equalsIgnoreCase("dicedisadvantage")) {
            // Exactly two arguments are needed, the die size and the category; any other count
            // only gets the usage text.
            if (args.length == 2) {
                // Integer.parseInt throws NumberFormatException, and Random.nextInt throws
                // IllegalArgumentException for a size of zero or below. Both are
                // IllegalArgumentException, so the catch below turns either into an error message,
                // after the announcement has already gone out.
                try {
                    // Sent once, before both rolls.
                    player.sendMessage("§c§l(!) §cRolling with disadvantage");
                    // getNearbyEntities takes half-extents, so this reaches entities up to 15
                    // blocks away along each axis, not counting the player.
                    for (Entity e : player.getNearbyEntities(15,15,15)){
                        e.sendMessage("§c§l(!) §a" + player.getName() + " rolling with disadvantage");
                    }
                    // Two independent rolls, each announced on its own. The loop does not compare
                    // them or keep either one.
                    for(int i = 0; i < 2; i++){
                        Random r = new Random();

                        int low = 1;
                        int high = Integer.parseInt(args[0]);
                        // Critical-failure threshold, using integer division. A d20 gives 5 and a
                        // d6 gives 1. A d3 gives 0, which only a total pulled to 0 or below by
                        // negative bonuses can reach.
                        int criticalfail = high/4;

                        // nextInt(high) yields 0 to high-1, so adding low gives a face from 1 to
                        // high.
                        int result = r.nextInt(high) + low;

                        category = args[1];
                        // Called inside the loop so that luck is reloaded from the file before
                        // each roll. Otherwise the first roll's random replacement would be reused
                        // on the second roll instead of being rerolled.
                        check();

                        // A stored luck of 2 becomes a random bonus of 1 to 4, and a stored 3
                        // becomes 1 to 6. Any other stored value, including 0 when the key is
                        // missing, is added unchanged.
                        if(luck == 2){
                            luck = r.nextInt(4) + 1;
                        }else if(luck == 3){
                            luck = r.nextInt(6) + 1;
                        }

                        // Example: a face of 3 on a d20 with modifier -1 and luck 0 totals 2. That
                        // is at or below the threshold of 5, so the failure branch runs.
                        result = result + luck + modifier;

                        // The failure test uses the total with bonuses, not the raw face. A face
                        // of 6 on a d20 with modifier -2 totals 4 and counts as a failure, while a
                        // positive modifier can lift a face of 2 out of this branch.
                        if(result <= criticalfail) {
                            // Each category has its own block. A category outside these seven
                            // matches none of them, so that roll sends no message.
                            if (args[1].equalsIgnoreCase("DEXTERITY")) {
                                // The message subtracts luck and modifier again to show the raw
                                // face, then the combined bonus in parentheses, then the die size.
                                player.sendMessage("§c§l(!) §cYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " dexterity");
                                for(Entity e : player.getNearbyEntities(15,15,15)) {
                                    e.sendMessage("§c§l(!) §c" + player.getName() + " §crolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " dexterity");
                                }
                            }
                            if (args[1].equalsIgnoreCase("STRENGTH")) {
                                player.sendMessage("§c§l(!) §cYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " strength");
                                for(Entity e : player.getNearbyEntities(15,15,15)) {
                                    e.sendMessage("§c§l(!) §c" + player.getName() + " §crolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " strength");
                                }
                            }
                            if (args[1].equalsIgnoreCase("CONSTITUTION")) {
                                player.sendMessage("§c§l(!) §cYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " constitution");
                                for(Entity e : player.getNearbyEntities(15,15,15)) {
                                    e.sendMessage("§c§l(!) §c" + player.getName() + " §crolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " constitution");
                                }
                            }
                            if (args[1].equalsIgnoreCase("CHARISMA")) {
                                player.sendMessage("§c§l(!) §cYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " charisma");
                                for(Entity e : player.getNearbyEntities(15,15,15)) {
                                    e.sendMessage("§c§l(!) §c" + player.getName() + " §crolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " charisma");
                                }
                            }
                            if (args[1].equalsIgnoreCase("WISDOM")) {
                                player.sendMessage("§c§l(!) §cYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " wisdom");
                                for(Entity e : player.getNearbyEntities(15,15,15)) {
                                    e.sendMessage("§c§l(!) §c" + player.getName() + " §crolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " wisdom");
                                    }
                            }
                            if (args[1].equalsIgnoreCase("INTELLIGENCE")) {
                                player.sendMessage("§c§l(!) §cYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " intelligence");
                                for(Entity e : player.getNearbyEntities(15,15,15)) {
                                    e.sendMessage("§c§l(!) §c" + player.getName() + " §crolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " intelligence");
                                    }
                            }
                            if(args[1].equalsIgnoreCase("INITIATIVE")) {
                                player.sendMessage("§c§l(!) §cYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " initiative");
                                for(Entity e : player.getNearbyEntities(15, 15, 15)){
                                    e.sendMessage("§c§l(!) §c" + player.getName() + " §crolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " initiative");
                                }
                            }

                        }else{
                            // the die's top number on the die itself, before luck and modifier
                            if((result - luck - modifier) == high){
                                // Reached only when the total is above the failure threshold. A
                                // top face can therefore still land in the failure branch: on a d1
                                // the threshold is 0, and a face of 1 with modifier -1 totals 0.
                                if (args[1].equalsIgnoreCase("DEXTERITY")) {
                                    player.sendMessage("§a§l(!) You rolled a critical : " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " dexterity!");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!)" + player.getName() + "rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " dexterity!");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("STRENGTH")) {
                                    player.sendMessage("§a§l(!) You rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " strength!");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!)" + player.getName() + " rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " strength!");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("CONSTITUTION")) {
                                    player.sendMessage("§a§l(!) You rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " constitution!");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) " + player.getName() + " rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " constitution!");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("CHARISMA")) {
                                    player.sendMessage("§a§l(!) You rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " charisma!");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) " + player.getName() + " rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " charisma!");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("WISDOM")) {
                                    player.sendMessage("§a§l(!) You rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " wisdom!");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) " + player.getName() + " rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " wisdom!");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("INTELLIGENCE")) {
                                    player.sendMessage("§a§l(!) You rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " intelligence!");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) " + player.getName() + " rolled a critical: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " intelligence!");
                                    }
                                }
                                // Initiative has no critical wording; a top face is announced in
                                // the same form as an ordinary initiative roll.
                                if(args[1].equalsIgnoreCase("INITIATIVE")) {
                                    player.sendMessage("§a§l(!) You rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " initiative");
                                    for(Entity e : player.getNearbyEntities(15, 15, 15)){
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " initiative");
                                    }
                                }
                            }else {
                                // Ordinary result: the total is above the failure threshold and
                                // the raw face is below the die's top.
                                if (args[1].equalsIgnoreCase("DEXTERITY")) {
                                    player.sendMessage("§a§l(!) §aYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " dexterity");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " dexterity");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("STRENGTH")) {
                                    player.sendMessage("§a§l(!) §aYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " strength");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " strength");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("CONSTITUTION")) {
                                    player.sendMessage("§a§l(!) §aYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " constitution");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " constitution");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("CHARISMA")) {
                                    player.sendMessage("§a§l(!) §aYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " charisma");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " charisma");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("WISDOM")) {
                                    player.sendMessage("§a§l(!) §aYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " wisdom");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " wisdom");
                                    }
                                }
                                if (args[1].equalsIgnoreCase("INTELLIGENCE")) {
                                    player.sendMessage("§a§l(!) §aYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " intelligence");
                                    for(Entity e : player.getNearbyEntities(15,15,15)) {
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " intelligence");
                                    }
                                }
                                if(args[1].equalsIgnoreCase("INITIATIVE")) {
                                    player.sendMessage("§a§l(!) §aYou rolled: " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " initiative");
                                    for(Entity e : player.getNearbyEntities(15, 15, 15)){
                                        e.sendMessage("§a§l(!) §a" + player.getName() + " §arolled " + (result - luck - modifier) + " + (" + (modifier + luck) + ") /" + high + " initiative");
                                    }
                                }
                            }
                        }
                    }

                }catch(IllegalArgumentException e){
                    // Reached when the die size is not an integer, or is zero or negative.
                    player.sendMessage("§c§l(!) §cThat's not a valid number or category");
                }
            }else{
                // Sent for any argument count other than two.
                player.sendMessage("§c§l(!) §c/dice <number> <category>");
            }
        }
        // Every path returns true, so Bukkit never prints the command's registered usage text on
        // its own.
        return true;
    }
    /**
     * Reads the active character number from <id>.char and takes the stat from <id>.<char>.<stat>.
     * A missing character number reads as 0, and a missing stat also reads as 0, giving a modifier
     * of -5.
     */
    public void check(){
        // A fresh load on each call means changes written to players.yml are picked up by the next
        // roll.
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);

        if(category.equalsIgnoreCase("DEXTERITY")){
            // The modifier is half the stat minus 5, using integer division. A stat of 15 gives 2,
            // 10 gives 0, 8 gives -1, and 7 gives -2 because 7/2 is 3.
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".dex") / 2) - 5;
        }
        if(category.equalsIgnoreCase("STRENGTH")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".str") / 2) - 5;
        }
        if(category.equalsIgnoreCase("CONSTITUTION")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".con") / 2) - 5;
        }
        if(category.equalsIgnoreCase("INTELLIGENCE")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".int") / 2) - 5;
        }
        if(category.equalsIgnoreCase("WISDOM")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".wis") / 2) - 5;
        }
        if(category.equalsIgnoreCase("CHARISMA")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".cha") / 2) - 5;
        }
        // Initiative reads the dexterity score, so it always gets the same modifier as a dexterity
        // roll.
        if(category.equalsIgnoreCase("INITIATIVE")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".dex") / 2) - 5;
        }
        // Luck is read from the active character's section for every category, whichever stat
        // matched above.
        luck = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".lck");
    }
}
