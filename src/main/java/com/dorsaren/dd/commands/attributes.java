/*
 * Handles the "attributes" command by loading the calling player's active character from
 * players.yml in the plugin data folder and sending them a coloured character sheet in chat.
 * onCommand stores the player's UUID in the id field, calls check() to fill the instance fields
 * from the YAML file, then builds its messages from those fields. Because the data lives in fields
 * on the executor rather than in locals, id must be set before check() runs, and check() must run
 * before any message is built. Each ability score is shown with a modifier and a colour picked by
 * comparing the score to 10.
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

public class attributes implements CommandExecutor {

    /**
     * Loaded again from disk on every check() call, so edits to players.yml show up on the next
     * command without a reload.
     */
    private YamlConfiguration yamlConfiguration;
    /**
     * UUID string of the player who most recently ran the command; it is the top-level key in
     * players.yml that check() reads under.
     */
    private String id;

    /**
     * All filled by check(); any key absent from the file reads as 0 because getInt falls back to
     * 0.
     */
    private int strength, dexterity, constitution, intelligence, wisdom, charisma, luck, points, level, exp;
    private String name, surname, race;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Each modifier is assigned only inside the branch that matches its score and is used only
        // in that branch's message.
        int strmod;
        int dexmod;
        int conmod;
        int intmod;
        int wismod;
        int chamod;
        if (command.getName().equalsIgnoreCase("attributes")) {
            // Senders that are not players, such as the console, get no output; returning true
            // keeps Bukkit from printing the command's usage text.
            if (!(sender instanceof Player)) {
                return true;
            } else {
                Player player = (Player) sender;
                id = player.getUniqueId().toString();

                check();
                player.sendMessage("§d§l Attributes");
                player.sendMessage("");
                player.sendMessage("§fRace: " + race);
                // getString returns null for a missing key, so both a missing and an empty surname
                // lead to the name-only line.
                if (surname != null && surname.length() > 0){
                    player.sendMessage("§fName: " + name + "    " + "Surname: " + surname);
                }
                else {
                    player.sendMessage("§fName: " + name);
                }
                player.sendMessage("");

                player.sendMessage("Level: " + level);
                // The exp target shown is level times 1000, so a level 3 character sees "/3000".
                player.sendMessage("Exp: " + exp + "/" + level*1000);
                player.sendMessage("");
                // Colour codes are §c (red) below 10, §e (yellow) at exactly 10 and §a (green)
                // above. The modifier uses integer division, so 15 gives 7 - 5 = 2, 10 gives 0,
                // and both 8 and 9 give 4 - 5 = -1.
                if (strength < 10) {
                    strmod = strength / 2 - 5;
                    player.sendMessage("§fStrength: §c" + strength + " (Modifier = " + strmod + ")");
                }
                else if (strength == 10) {
                    strmod = strength / 2 - 5;
                    player.sendMessage("§fStrength: §e" +strength + " (Modifier = " + strmod + ")");
                }
                else if (strength > 10) {
                    strmod = strength / 2 - 5;
                    player.sendMessage("§fStrength: §a" + strength + " (Modifier = " + strmod + ")");
                }
                if (dexterity < 10) {
                    dexmod = dexterity / 2 - 5;
                    player.sendMessage("§fDexterity: §c" + dexterity + " (Modifier = " + dexmod + ")");
                }
                else if (dexterity == 10) {
                    dexmod = dexterity / 2 - 5;
                    player.sendMessage("§fDexterity §e" + dexterity + " (Modifier = " + dexmod + ")");
                }
                else if (dexterity > 10) {
                    dexmod = dexterity / 2 - 5;
                    player.sendMessage("§fDexterity: §a" + dexterity + " (Modifier = " + dexmod + ")");
                }
                if (constitution < 10) {
                    conmod = constitution / 2 - 5;
                    player.sendMessage("§fConstitution: §c" + constitution + " (Modifier = " + conmod + ")");
                }
                else if (constitution == 10) {
                    conmod = constitution / 2 - 5;
                    player.sendMessage("§fConstitution: §e" + constitution + " (Modifier = " + conmod + ")");
                }
                else if (constitution > 10) {
                    conmod = constitution / 2 - 5;
                    player.sendMessage("§fConstitution: §a" + constitution + " (Modifier = " + conmod + ")");
                }
                if (intelligence < 10) {
                    intmod = intelligence / 2 - 5;
                    player.sendMessage("§fIntelligence: §c" + intelligence + " (Modifier = " + intmod + ")");
                }
                else if (intelligence == 10) {
                    intmod = intelligence / 2 - 5;
                    player.sendMessage("§fIntelligence: §e" + intelligence + " (Modifier = " + intmod+ ")");
                }
                else if (intelligence > 10) {
                    intmod = intelligence / 2 - 5;
                    player.sendMessage("§fIntelligence: §a" + intelligence + " (Modifier = " + intmod + ")");
                }
                if (wisdom < 10) {
                    wismod = wisdom / 2 - 5;
                    player.sendMessage("§fWisdom: §c" + wisdom + " (Modifier = " + wismod + ")");
                }
                else if (wisdom == 10) {
                    wismod = wisdom / 2 - 5;
                    player.sendMessage("§fWisdom: §e" + wisdom + " (Modifier = " + wismod + ")");
                }
                else if (wisdom > 10) {
                    wismod = wisdom / 2 - 5;
                    player.sendMessage("§fWisdom: §a" + wisdom + " (Modifier = " + wismod + ")");
                }
                if (charisma < 10) {
                    chamod = charisma / 2 - 5;
                    player.sendMessage("§fCharisma: §c" + charisma + " (Modifier = " + chamod + ")");
                }
                else if (charisma == 10) {
                    chamod = charisma / 2 - 5;
                    player.sendMessage("§fCharisma: §e" + charisma + " (Modifier = " + chamod + ")");
                }
                else if (charisma > 10) {
                    chamod = charisma / 2 - 5;
                    player.sendMessage("§fCharisma: §a" + charisma + " (Modifier = " + chamod + ")");
                }
                // Luck has its own scale: 0 is red, 1 or 2 yellow, 3 and up green. A negative luck
                // value matches none of these branches, so no luck line is sent.
                if (luck == 0){
                    player.sendMessage("§fLuck: §c" + luck);
                }
                else if (luck > 0 && luck < 3){
                    player.sendMessage("§fLuck: §e" + luck);
                }
                else if (luck > 2){
                    player.sendMessage("§fLuck: §a" + luck);
                }
                player.sendMessage("§fAvailable points: " + points);
            }
        }
        return true;
    }


    /**
     * Reads the active character slot number from "<id>.char", then reads each value from
     * "<id>.<slot>.<key>". For example, slot 2 leads to "<id>.2.str" for strength. If "char" is
     * missing, getInt returns 0 and slot 0 is read.
     */
    public void check() {
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        this.yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        dexterity = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".dex");
        strength = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".str");
        constitution = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".con");
        intelligence = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".int");
        wisdom = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".wis");
        charisma = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".cha");
        // Level and exp are read through the functions helpers, which get the same loaded
        // configuration and id.
        level = new functions().getLvl(this.yamlConfiguration, id);
        exp = new functions().getExp(this.yamlConfiguration, id);
        luck = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".lck");
        name = this.yamlConfiguration.getString(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".name");
        surname = this.yamlConfiguration.getString(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".surname");
        try {
            // The "none" default covers a missing race key. A NullPointerException during the
            // lookup also leaves race as "none" after printing the stack trace.
            race = this.yamlConfiguration.getString(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".race", "none");
        }
        catch(NullPointerException e){
            e.printStackTrace();
            race = "none";
        }
        points = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".points");
    }
}
