package com.dorsaren.dd.commands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Handles /getMeta: tells the player the display name and lore of the item in their hand, and
 * the owner when it is a player head.
 */
public class metaData implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (!(s instanceof Player)) return true;
        Player player = (Player) s;
        ItemStack item = player.getItemInHand();
        // An empty hand holds AIR, which has no meta.
        if (item.getType() == Material.AIR) {
            player.sendMessage("§c§l(!) §cYou aren't holding any item");
            return true;
        }
        ItemMeta meta = item.getItemMeta();
        player.sendMessage("§a§l(!) §aName: " + meta.getDisplayName());
        // getLore gives null when the item has no lore, and the message then shows null.
        player.sendMessage("§a§l(!) §aLore: " + meta.getLore());
        // Only player heads carry SkullMeta. The owner prints as null when the head has none.
        if (meta instanceof SkullMeta)
            player.sendMessage("§a§l(!) §aOwner: " + ((SkullMeta) meta).getOwner());
        return true;
    }
}
