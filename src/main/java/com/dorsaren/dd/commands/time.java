/*
 * Answers the year command with an in-game date read from players.yml. It uses the top-level week,
 * month and year values, which are shared by all players rather than keyed by UUID. A nested
 * switch picks the English ordinal suffix for the week (1 to 7) and the month (1 to 4) and sends
 * one green line. A week or month outside those ranges, including the 0 read for a missing key,
 * matches no case and sends nothing.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class time implements CommandExecutor {

    /**
     * Replaced with a fresh load of the file on each call, so a change to the date on disk shows
     * up on the next command.
     */
    private YamlConfiguration yamlConfiguration;

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (!(s instanceof Player)) {
            return true;
        }
        Player player = (Player) s;
        // The command name checked is "year", so only that command produces output here.
        if (cmd.getName().equalsIgnoreCase("year")) {
            File file;
            file = new File(main.getPlugin().getDataFolder(), "players.yml");
            yamlConfiguration = YamlConfiguration.loadConfiguration(file);
            // getInt returns 0 for a missing key, and 0 matches no case below.
            int g = yamlConfiguration.getInt("week");
            int g1 = yamlConfiguration.getInt("month");
            int g2 = yamlConfiguration.getInt("year");
            // The outer switch chooses the week suffix: 1 gets st, 2 gets nd, 3 gets rd and 4 to 7
            // get th. Each inner switch picks the month suffix the same way for months 1 to 4.
            switch (g) {
                case 1:
                    switch (g1) {
                        case 1:
                            // Example: week 1, month 1, year 12 sends "Today is the 1st week of
                            // the 1st month of the year 12".
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "st week of the " + g1 + "st month of the year " + g2);
                            break;
                        case 2:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "st week of the " + g1 + "nd month of the year " + g2);
                            break;
                        case 3:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "st week of the " + g1 + "rd month of the year " + g2);
                            break;
                        case 4:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "st week of the " + g1 + "th month of the year " + g2);
                            break;
                    }
                    // Without this break, week 1 would fall into the week 2 switch and send a
                    // second message with the wrong suffix.
                    break;
                case 2:
                    switch (g1) {
                        case 1:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "nd week of the " + g1 + "st month of the year " + g2);
                            break;
                        case 2:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "nd week of the " + g1 + "nd month of the year " + g2);
                            break;
                        case 3:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "nd week of the " + g1 + "rd month of the year " + g2);
                            break;
                        case 4:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "nd week of the " + g1 + "th month of the year " + g2);
                            break;
                    }
                    break;
                case 3:
                    switch (g1) {
                        case 1:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "rd week of the " + g1 + "st month of the year " + g2);
                            break;
                        case 2:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "rd week of the " + g1 + "nd month of the year " + g2);
                            break;
                        case 3:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "rd week of the " + g1 + "rd month of the year " + g2);
                            break;
                        case 4:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "rd week of the " + g1 + "th month of the year " + g2);
                            break;
                    }
                    break;
                // Weeks 4 through 7 share one inner switch because they all take the th suffix.
                case 4:
                case 5:
                case 6:
                case 7:
                    switch (g1) {
                        case 1:
                            // Example: week 5, month 2 reads "5th week of the 2nd month" followed
                            // by the stored year.
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "th week of the " + g1 + "st month of the year " + g2);
                            break;
                        case 2:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "th week of the " + g1 + "nd month of the year " + g2);
                            break;
                        case 3:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "th week of the " + g1 + "rd month of the year " + g2);
                            break;
                        case 4:
                            player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Today is the " + g + "th week of the " + g1 + "th month of the year " + g2);
                            break;
                    }
                    break;
            }

        }
        // Returns true on every path, so Bukkit does not show the usage text, even when no date
        // line was sent.
        return true;
    }

}
