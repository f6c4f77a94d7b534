/*
 * Lets a player set their own walk speed, with a cap that grows with the dexterity value read from
 * players.yml through functions.getDex. check turns that value into a modifier. onCommand compares
 * the requested whole number against 25 plus a tenth of the modifier, then divides it by 100 for
 * setWalkSpeed.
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

public class setSpeed implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (!(s instanceof Player)) {
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("setSpeed")) {
            Player p = (Player) s;
            String id = p.getUniqueId().toString();
            // The modifier is computed before the argument count is checked, because the usage
            // message also shows the cap.
            float modifier = check(p, id);
            if (args.length == 1) {
                try {
                    float speed = Integer.parseInt(args[0]);
                    // Example: dex 14 gives modifier 14 / 2 - 5 = 2 and a cap of 25.2. So 25 is
                    // accepted and becomes walk speed 0.25, while 26 is refused.
                    if (speed > (25 + (modifier * 0.1))) {
                        p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "That number is too high, your max number is: " + (25 + (modifier * 0.1)));
                    } else {
                        p.setWalkSpeed(speed / 100f);
                    }

                } catch (IllegalArgumentException e) {
                    p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "That's not a valid number");
                }

            } else {
                p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "(!) " + ChatColor.RED + "/setSpeed <number> your max number is: " + (25 + (modifier * 0.1)));
            }
        }
        return true;
    }

    /**
     * Integer division truncates, so dex 15 also gives 7 - 5 = 2.
     */
    public int check(Player p, String id) {
        File file;
        file = new File(main.getPlugin().getDataFolder(), "players.yml");
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        return (new functions().getDex(yamlConfiguration, id) / 2) - 5;
    }

}
