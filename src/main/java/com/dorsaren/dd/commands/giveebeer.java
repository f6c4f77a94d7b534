/*
 * Gives the sending player one enchanted beer. A sender that is not a player gets nothing, and
 * true is returned either way, so no usage text is shown.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.items.items;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /giveebeer: gives the player an enchanted beer.
 */
public class giveebeer implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (!(s instanceof Player)) return true;
        ((Player) s).getInventory().addItem(items.ebeer);
        return true;
    }
}
