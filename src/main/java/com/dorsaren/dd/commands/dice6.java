package com.dorsaren.dd.commands;

import com.dorsaren.dd.items.items;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /givedice6: gives the player a six-sided die, which right.java rolls on a right-click.
 */
public class dice6 implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        // Only a player has an inventory to receive the die, so any other sender is ignored;
        // returning true suppresses the usage message.
        if (!(s instanceof Player)) return true;
        ((Player) s).getInventory().addItem(items.Dice6);
        return true;
    }
}
