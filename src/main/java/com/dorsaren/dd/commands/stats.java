/*
 * Shows the sending player a stat sheet for their active character, built from a fresh load of
 * players.yml. Most values come from functions getters that take the loaded configuration and the
 * UUID string. Luck, race and points are read directly under "<uuid>.<char>.", where <char> is the
 * stored char number. Six ability scores are printed with a colour based on how they compare with
 * 10, plus a modifier of score / 2 - 5. Luck, with its own colour bands, and the unspent points
 * follow.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class stats implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        // The command name is checked before the sender type, so console callers of this command
        // get no reply.
        if (cmd.getName().equalsIgnoreCase("stats")) {
            if (!(s instanceof Player)) {
                return true;
            }
            File file;
            file = new File(main.getPlugin().getDataFolder(), "players.yml");
            YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
            Player player = (Player) s;
            String id = player.getUniqueId().toString();
            int b = new functions().getDex(yamlConfiguration, id);
            int a = new functions().getStr(yamlConfiguration, id);
            int c = new functions().getCon(yamlConfiguration, id);
            int d = new functions().getInt(yamlConfiguration, id);
            int e = new functions().getWis(yamlConfiguration, id);
            int f = new functions().getCha(yamlConfiguration, id);
            int y = new functions().getLvl(yamlConfiguration, id);
            int z = new functions().getExp(yamlConfiguration, id);
            int l = new functions().getHealth(yamlConfiguration, id);
            int h = new functions().getMaxHealth(yamlConfiguration, id);
            // Luck is read straight from "<uuid>.<char>.lck", and a missing entry reads as 0.
            int g = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".lck");
            String name = new functions().getName(yamlConfiguration, id);
            String surname = new functions().getSurname(yamlConfiguration, id);
            String race = new functions().getRace(yamlConfiguration, id);
            try {
                // The race shown comes from this direct read, which falls back to "none" when the
                // active character has no race entry.
                race = yamlConfiguration.getString(id + "." + yamlConfiguration.getInt(id + ".char") + ".race", "none");
            } catch (NullPointerException ef) {
                ef.printStackTrace();
                race = "none";
            }
            // Points are read directly, like luck, and give 0 when absent.
            int t = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".points");
            player.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + " Stats");
            player.sendMessage("");
            player.sendMessage(ChatColor.WHITE + "Race: " + race);
            // The surname appears beside the name only when it is non-null and non-empty.
            // Otherwise only the name line is sent.
            if (surname != null && surname.length() > 0) {
                player.sendMessage(ChatColor.WHITE + "Name: " + name + "    " + "Surname: " + surname);
            } else {
                player.sendMessage(ChatColor.WHITE + "Name: " + name);
            }
            player.sendMessage("");
            player.sendMessage("Level: " + y);
            // The exp target is 500 times the level. For example, level 3 shows "Exp: z/1500", and
            // level 0 shows a target of 0.
            player.sendMessage("Exp: " + z + "/" + 500 * y);
            player.sendMessage("");
            player.sendMessage("Health: " + l + "/" + h);
            player.sendMessage("");
            // Below 10 is red, exactly 10 is yellow and above 10 is green, and the same bands
            // repeat for each ability below. The modifier uses int division: 13 gives 6 - 5 = 1, 9
            // gives 4 - 5 = -1 and 10 gives 0.
            if (a < 10) {
                player.sendMessage(ChatColor.WHITE + "Strength: " + ChatColor.RED + a + " (Modifier = " + (a / 2 - 5) + ")");
            } else if (a == 10) {
                player.sendMessage(ChatColor.WHITE + "Strength: " + ChatColor.YELLOW + a + " (Modifier = " + (a / 2 - 5) + ")");
            } else if (a > 10) {
                player.sendMessage(ChatColor.WHITE + "Strength: " + ChatColor.GREEN + a + " (Modifier = " + (a / 2 - 5) + ")");
            }
            // Dexterity is held in b and strength in a because of the order the getters were
            // called above, so the letters do not follow display order.
            if (b < 10) {
                player.sendMessage(ChatColor.WHITE + "Dexterity: " + ChatColor.RED + b + " (Modifier = " + (b / 2 - 5) + ")");
            } else if (b == 10) {
                player.sendMessage(ChatColor.WHITE + "Dexterity: " + ChatColor.YELLOW + b + " (Modifier = " + (b / 2 - 5) + ")");
            } else if (b > 10) {
                player.sendMessage(ChatColor.WHITE + "Dexterity: " + ChatColor.GREEN + b + " (Modifier = " + (b / 2 - 5) + ")");
            }
            if (c < 10) {
                player.sendMessage(ChatColor.WHITE + "Constitution: " + ChatColor.RED + c + " (Modifier = " + (c / 2 - 5) + ")");
            } else if (c == 10) {
                player.sendMessage(ChatColor.WHITE + "Constitution: " + ChatColor.YELLOW + c + " (Modifier = " + (c / 2 - 5) + ")");
            } else if (c > 10) {
                player.sendMessage(ChatColor.WHITE + "Constitution: " + ChatColor.GREEN + c + " (Modifier = " + (c / 2 - 5) + ")");
            }
            if (d < 10) {
                player.sendMessage(ChatColor.WHITE + "Intelligence: " + ChatColor.RED + d + " (Modifier = " + (d / 2 - 5) + ")");
            } else if (d == 10) {
                player.sendMessage(ChatColor.WHITE + "Intelligence: " + ChatColor.YELLOW + d + " (Modifier = " + (d / 2 - 5) + ")");
            } else if (d > 10) {
                player.sendMessage(ChatColor.WHITE + "Intelligence: " + ChatColor.GREEN + d + " (Modifier = " + (d / 2 - 5) + ")");
            }
            if (e < 10) {
                player.sendMessage(ChatColor.WHITE + "Wisdom: " + ChatColor.RED + e + " (Modifier = " + (e / 2 - 5) + ")");
            } else if (e == 10) {
                player.sendMessage(ChatColor.WHITE + "Wisdom: " + ChatColor.YELLOW + e + " (Modifier = " + (e / 2 - 5) + ")");
            } else if (e > 10) {
                player.sendMessage(ChatColor.WHITE + "Wisdom: " + ChatColor.GREEN + e + " (Modifier = " + (e / 2 - 5) + ")");
            }
            if (f < 10) {
                player.sendMessage(ChatColor.WHITE + "Charisma: " + ChatColor.RED + f + " (Modifier = " + (f / 2 - 5) + ")");
            } else if (f == 10) {
                player.sendMessage(ChatColor.WHITE + "Charisma: " + ChatColor.YELLOW + f + " (Modifier = " + (f / 2 - 5) + ")");
            } else if (f > 10) {
                player.sendMessage(ChatColor.WHITE + "Charisma: " + ChatColor.GREEN + f + " (Modifier = " + (f / 2 - 5) + ")");
            }
            // Luck uses different bands: 0 is red, 1 or 2 is yellow and 3 or more is green. A
            // negative luck value matches no branch, so no luck line is sent.
            if (g == 0) {
                player.sendMessage(ChatColor.WHITE + "Luck: " + ChatColor.RED + g);
            } else if (g > 0 && g < 3) {
                player.sendMessage(ChatColor.WHITE + "Luck: " + ChatColor.YELLOW + g);
            } else if (g > 2) {
                player.sendMessage(ChatColor.WHITE + "Luck: " + ChatColor.GREEN + g);
            }
            // Points are always printed as a plain number with no colour banding, even when 0.
            player.sendMessage(ChatColor.WHITE + "Available points: " + t);
        }
        return true;
    }
}
