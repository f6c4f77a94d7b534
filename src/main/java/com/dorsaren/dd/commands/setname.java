/*
 * Stores a one-word name for the sending player's active character in players.yml. onCommand fills
 * the id and name fields and then calls check, which reads both fields. So check relies on both
 * being set first. It loads the file, writes the name under a key built from the UUID and the
 * stored char number, and saves.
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

public class setname implements CommandExecutor {

    /**
     * These fields are set in onCommand and read by check. They keep the last call's values
     * between commands.
     */
    private YamlConfiguration yamlConfiguration;
    private String id;
    private String name;

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (!(s instanceof Player)) {
            return true;
        }
        Player player = (Player) s;
        id = player.getUniqueId().toString();
        if (cmd.getName().equalsIgnoreCase("setname")) {
            // Exactly one argument is accepted, so a name containing spaces gets the usage message
            // instead.
            if (args.length == 1) {
                try {
                    name = args[0];
                    check();
                    player.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "(!) " + ChatColor.GREEN + "Changes applied successfully");
                } catch (IllegalArgumentException e) {
                    s.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "That's not a valid name");
                }

            } else {
                player.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "/setname <name>");
            }
        }
        return true;
    }

    public void check() {
        File file;
        file = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        // Example: if "<uuid>.char" holds 2, the name goes to "<uuid>.2.name". A missing char
        // entry reads as 0, which gives "<uuid>.0.name".
        yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".name", name);
        new functions().save(yamlConfiguration, file);
    }

}
