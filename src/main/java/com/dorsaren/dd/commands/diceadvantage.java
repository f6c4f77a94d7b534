/*
 * Runs a two-roll dice command for a player and announces each result to the player and to
 * entities within 15 blocks. onCommand checks the sender and arguments, stores the player's UUID
 * and the category in fields, and calls check() once per roll. check() reads players.yml and
 * writes the ability modifier and luck level back into those fields. onCommand then adds them to
 * the natural roll and picks a green, green-critical or red message. The fields are shared state:
 * id and category must be set before each check() call, and modifier and luck are only valid right
 * after it.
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

/**
 * Command executor whose fields carry per-roll state between onCommand and check(), so each roll
 * rebuilds them rather than relying on earlier values.
 */
public class diceadvantage implements CommandExecutor {

    /**
     * Holds the players.yml contents as loaded by the most recent check() call.
     */
    private YamlConfiguration yamlConfiguration;
    /**
     * The sender's UUID string, used as the top-level key in players.yml; onCommand sets it before
     * any check() call.
     */
    private String id;
    /**
     * The raw second argument, which check() matches case-insensitively against the seven category
     * names.
     */
    private String category;
    /**
     * Ability modifier computed by check() as half the stored score minus five, using integer
     * division.
     */
    private int modifier;
    /**
     * Holds the stored luck level right after check(), and is then replaced by the bonus actually
     * added to the roll.
     */
    private int luck;


    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        // Returning true for a non-player sender ends the command silently, because the rest of
        // the code needs a player's UUID, name and location.
        if(!(s instanceof Player)){return true;}
        Player p = (Player)s;
        id = p.getUniqueId().toString();

        // Bukkit returns false as the cue to print the usage text, so every path through this
        // method returns true and all feedback comes from the messages below.
        if(cmd.getName().equalsIgnoreCase("diceadvantage")) {
            // Exactly two arguments are needed, the die size and the category; any other count
            // gets the usage line instead.
            if (args.length == 2) {
                try {
                    p.sendMessage("§a§l(!) §aRolling with advantage");
                    // getNearbyEntities takes half-extents, so this reaches entities in a 30 by 30
                    // by 30 box centred on the player.
                    for(Entity e : p.getNearbyEntities(15, 15, 15)){
                        e.sendMessage("§a§l(!) §a" + p.getName() + " rolling with advantage");
                    }
                        // The body runs twice and each roll is announced on its own; nothing here
                        // compares the two rolls or keeps only one.
                        for (int repeat = 0; repeat < 2; repeat++) {
                            Random r = new Random();
                            // nextInt(n) returns 0 to n-1, so adding one gives a roll from 1 to n.
                            // A die size of zero or less makes nextInt throw
                            // IllegalArgumentException, which the catch below handles.
                            int roll = r.nextInt(Integer.parseInt(args[0])) + 1;

                            // The success threshold is a quarter of the die size, rounded down by
                            // integer division. For example, 20 gives 5, 6 gives 1, and 3 gives 0.
                            int criticalfail = Integer.parseInt(args[0]) / 4;
                            int amount = Integer.parseInt(args[0]);

                             // The category is set before check() because check() reads it from
                             // the field. check() also reloads players.yml from disk, so each
                             // command reads the file twice.
                             category = args[1];
                             check();
                            //set luck modifier
                            if (luck == 2) {
                                // A stored luck level of 2 becomes a random bonus of 1 to 4, and
                                // level 3 becomes 1 to 6. Any other level is added unchanged. The
                                // next iteration's check() reloads the stored level, so the second
                                // roll draws a new bonus.
                                luck = r.nextInt(4) + 1;
                            } else if (luck == 3) {
                                luck = r.nextInt(6) + 1;
                            }

                            // For example, a roll of 12 with modifier 2 and luck 3 gives 17. On a
                            // d20 that is above the threshold of 5, so the roll takes the green
                            // branch.
                            final int finalroll = roll + luck + modifier;

                            // The total must be strictly greater than the threshold. On a d20, a
                            // total of exactly 5 takes the red branch.
                            if(finalroll > criticalfail){
                                // A critical is the die's top number, rolled naturally.
                                if (roll == amount) {

                                    // Each category gets its own independent if. A second argument
                                    // that matches none of the seven names gets no roll message at
                                    // all.
                                    if (args[1].equalsIgnoreCase("DEXTERITY")) {
                                        // The message shows the natural roll, the combined bonus
                                        // in brackets, and the die size after the slash. The total
                                        // used for the threshold test is never shown.
                                        p.sendMessage("§a§l(!) You rolled a critical : " + roll + " + (" + (modifier + luck) + ") /" + amount + " dexterity!");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!)" + p.getName() + "rolled a critical: " + roll +  " + (" + (modifier + luck) + ") /" + amount + " dexterity!");
                                        }

                                    }

                                    if (args[1].equalsIgnoreCase("STRENGTH")) {
                                        p.sendMessage("§a§l(!) You rolled a critical: " + roll + " + (" + (modifier + luck) + ") /" + amount + " strength!");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!)" + p.getName() + " rolled a critical: " + roll  + " + (" + (modifier + luck) + ") /" + amount + " strength!");
                                        }
                                    }

                                    if (args[1].equalsIgnoreCase("CONSTITUTION")) {
                                        p.sendMessage("§a§l(!) You rolled a critical: " + roll + " + (" + (modifier + luck) + ") /" + amount + " constitution!");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) " + p.getName() + " rolled a critical: " + roll+ " + (" + (modifier + luck) + ") /" + amount + " constitution!");
                                        }

                                    }

                                    if (args[1].equalsIgnoreCase("CHARISMA")) {
                                        p.sendMessage("§a§l(!) You rolled a critical: " + roll+ " + (" + (modifier + luck) + ") /" + amount + " charisma!");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) " + p.getName() + " rolled a critical: " + roll + " + (" + (modifier + luck) + ") /" + amount + " charisma!");
                                        }
                                    }

                                    if (args[1].equalsIgnoreCase("WISDOM")) {
                                        p.sendMessage("§a§l(!) You rolled a critical: " + roll + " + (" + (modifier + luck) + ") /" + amount + " wisdom!");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) " + p.getName() + " rolled a critical: " + roll + " + (" + (modifier + luck) + ") /" + amount + " wisdom!");
                                        }
                                    }

                                    if (args[1].equalsIgnoreCase("INTELLIGENCE")) {
                                        p.sendMessage("§a§l(!) You rolled a critical: " + roll + " + (" + (modifier + luck) + ") /" + amount + " intelligence!");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) " + p.getName() + " rolled a critical: " + roll + " + (" + (modifier + luck) + ") /" + amount + " intelligence!");
                                        }
                                    }

                                    // Unlike the other categories, an initiative roll on the top
                                    // face gets the ordinary wording with no mention of a
                                    // critical.
                                    if (args[1].equalsIgnoreCase("INITIATIVE")) {
                                        p.sendMessage("§a§l(!) You rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " initiative");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " initiative");
                                        }
                                    }


                                } else {

                                    // This is the green branch for totals above the threshold when
                                    // the natural roll is not the top face.
                                    if (args[1].equalsIgnoreCase("DEXTERITY")) {
                                        p.sendMessage("§a§l(!) §aYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " dexterity");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " dexterity");
                                        }

                                    }

                                    if (args[1].equalsIgnoreCase("STRENGTH")) {
                                        p.sendMessage("§a§l(!) §aYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " strength");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " strength");
                                        }
                                    }

                                    if (args[1].equalsIgnoreCase("CONSTITUTION")) {
                                        p.sendMessage("§a§l(!) §aYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " constitution");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " constitution");
                                        }

                                    }

                                    if (args[1].equalsIgnoreCase("CHARISMA")) {
                                        p.sendMessage("§a§l(!) §aYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " charisma");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " charisma");
                                        }
                                    }

                                    if (args[1].equalsIgnoreCase("WISDOM")) {
                                        p.sendMessage("§a§l(!) §aYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " wisdom");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " wisdom");
                                        }
                                    }

                                    if (args[1].equalsIgnoreCase("INTELLIGENCE")) {
                                        p.sendMessage("§a§l(!) §aYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " intelligence");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " intelligence");
                                        }
                                    }

                                    if (args[1].equalsIgnoreCase("INITIATIVE")) {
                                        p.sendMessage("§a§l(!) §aYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " initiative");

                                        for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                            e.sendMessage("§a§l(!) §a" + p.getName() + " §arolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " initiative");
                                        }
                                    }

                                }


                            }else{
                                // This is the red branch, shown in §c, for totals at or below a
                                // quarter of the die size.
                                if (args[1].equalsIgnoreCase("DEXTERITY")) {
                                    p.sendMessage("§c§l(!) §cYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " dexterity");

                                    for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                        e.sendMessage("§c§l(!) §c" + p.getName() + " §crolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " dexterity");
                                    }

                                }

                                if (args[1].equalsIgnoreCase("STRENGTH")) {
                                    p.sendMessage("§c§l(!) §cYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " strength");

                                    for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                        e.sendMessage("§c§l(!) §c" + p.getName() + " §crolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " strength");
                                    }
                                }

                                if (args[1].equalsIgnoreCase("CONSTITUTION")) {
                                    p.sendMessage("§c§l(!) §cYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " constitution");

                                    for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                        e.sendMessage("§c§l(!) §c" + p.getName() + " §crolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " constitution");
                                    }

                                }

                                if (args[1].equalsIgnoreCase("CHARISMA")) {
                                    p.sendMessage("§c§l(!) §cYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " charisma");

                                    for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                        e.sendMessage("§c§l(!) §c" + p.getName() + " §crolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " charisma");
                                    }
                                }

                                if (args[1].equalsIgnoreCase("WISDOM")) {
                                    p.sendMessage("§c§l(!) §cYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " wisdom");

                                    for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                        e.sendMessage("§c§l(!) §c" + p.getName() + " §crolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " wisdom");
                                    }
                                }

                                if (args[1].equalsIgnoreCase("INTELLIGENCE")) {
                                    p.sendMessage("§c§l(!) §cYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " intelligence");

                                    for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                        e.sendMessage("§c§l(!) §c" + p.getName() + " §crolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " intelligence");
                                    }
                                }

                                if (args[1].equalsIgnoreCase("INITIATIVE")) {
                                    p.sendMessage("§c§l(!) §cYou rolled: " + roll + " + (" + (modifier + luck) + ") /" + amount + " initiative");

                                    for (Entity e : p.getNearbyEntities(15, 15, 15)) {
                                        e.sendMessage("§c§l(!) §c" + p.getName() + " §crolled " + roll + " + (" + (modifier + luck) + ") /" + amount + " initiative");
                                    }
                                }
                            }
                        }
                    } catch(IllegalArgumentException e){
                    // NumberFormatException is a subclass of IllegalArgumentException, so a
                    // non-numeric die size and a nonpositive one both arrive here. This can happen
                    // after some messages have already been sent, since the first announcement
                    // goes out before any parsing.
                    p.sendMessage("§c§l(!) §cThat's not a valid number or category");
                 }
                } else {
                // The usage text names /dice, even though this branch handles the diceadvantage
                // command.
                p.sendMessage("§c§l(!) §c/dice <number> <category>");
            }
            }

        return true;
    }

    /**
     * Loads the sender's entry from players.yml and sets modifier and luck for the current
     * category. It depends on onCommand having set id and category first. The selected character's
     * number is read from id.char and used as the next key level, and luck is read from
     * id.<char>.lck regardless of category.
     */
    public void check(){

        // The file sits in the plugin's data folder, which is found through main.getPlugin().
        File file  = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);

        if(category.equalsIgnoreCase("DEXTERITY")){
            // For example, a stored dex of 15 gives 15/2 = 7, minus 5, so the modifier is 2, and a
            // dex of 9 gives 4 - 5 = -1. A missing key reads as 0 through getInt, which gives -5.
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".dex") / 2) - 5;
        }
        if(category.equalsIgnoreCase("STRENGTH")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".str") / 2 ) - 5;
        }
        if(category.equalsIgnoreCase("CONSTITUTION")){
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id +  ".char") + ".con") / 2) - 5;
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
        if(category.equalsIgnoreCase("INITIATIVE")){
            // Initiative has no score of its own and uses the same dex value as DEXTERITY.
            modifier = (yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".dex") / 2) - 5;
        }

        //load luck level of the selected character
        luck = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".lck");

    }
}
