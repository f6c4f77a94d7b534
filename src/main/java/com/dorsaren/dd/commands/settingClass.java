/*
 * Handles /setClass by checking the player's active character in players.yml and, if it is
 * confirmed and has no class, opening a class selection inventory. onCommand stores the player's
 * id in a field, check fills the configuration, confirmed and noClass fields from the file, and
 * onCommand then reads them to pick a reply or the menu.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.items.items;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public class settingClass implements CommandExecutor, Listener {
    private YamlConfiguration yamlConfiguration;
    private String id;
    /**
     * noClass is 1 when no class is set. check() fills both fields before they are tested.
     */
    private int confirmed;
    private int noClass;
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if(!(s instanceof Player)) return true;

        if(cmd.getName().equalsIgnoreCase("setClass")) {
            Player p = (Player) s;
            // check reads this field, so it must be set before the call.
            id = p.getUniqueId().toString();
            check(p);
            if (confirmed == 0) {
                p.sendMessage("§c§l(!)§cFirst use /pbs and choose your points and use /race");
                return true;
            }
            if (noClass == 0) {
                p.sendMessage("§c§l(!)§cYou already have a class");
                return true;
            }
            openGUI(p);
        }
        return true;
    }

    @EventHandler
    public void openGUI(Player p) {
        // 18 slots gives two rows of nine; Fighter sits in slot 1 and Monk in slot 3 of the top
        // row.
        Inventory inv = Bukkit.createInventory(null, 18, ChatColor.DARK_PURPLE + "Class selection");
        inv.setItem(1, items.Fighter);
        inv.setItem(3, items.Monk);
        p.openInventory(inv);
    }

    public void check(Player p) {
        File file = new File(main.getPlugin().getDataFolder(),"players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        // getInt yields 0 for a missing key, so a character with no confirmed entry reads as
        // unconfirmed; with char 1 the path is <id>.1.confirmed.
        confirmed = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id+".char") + "." + "confirmed");
        if (yamlConfiguration.contains(id + "." + yamlConfiguration.getInt(id+".char")+ "." + "class")) {
            noClass = 0;
        } else {
            noClass = 1;
        }
    }
}
