/*
 * Opens the point-buy screen, a 54-slot chest of item buttons, for a player whose active character
 * has not confirmed yet. onCommand stores the player's UUID and calls check() to read the
 * confirmed flag from players.yml. If the flag equals 1 it returns without a reply; otherwise
 * openGUI builds the inventory and shows it.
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

public class pointbuy implements CommandExecutor, Listener {
    private YamlConfiguration yamlConfiguration;
    private String id;
    /**
     * Confirmed flag of the active character, as read by check(). A value of 1 blocks the screen;
     * any other value, including 0 for a missing key, lets it open.
     */
    private int confirmed;



    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] strings) {

        // Only a player can open the screen; any other sender is refused.
        if (!(commandSender instanceof Player)) return true;
        Player player = (Player) commandSender;
        id = player.getUniqueId().toString();

        // Must run after id is set, because check() builds its lookup path from it.
        check();

        if(confirmed == 1){
            return true;
        }

        openGUI(player);
        return true;
    }

    @EventHandler
    public void openGUI(Player player){
        // 54 slots are six rows of nine, and slot = row * 9 + column. Each stat takes one column:
        // its name in row 0, modifier in row 1, add in row 2, remove in row 3 and zero in row 4.
        Inventory inv = Bukkit.createInventory(null, 54, ChatColor.DARK_PURPLE + "Point Buy System");

        inv.setItem(0, items.Str);
        inv.setItem(9, items.Modifier);
        inv.setItem(18, items.Add);
        inv.setItem(27, items.Remove);
        inv.setItem(36, items.Zero);

        inv.setItem(1, items.Dex);
        inv.setItem(10, items.Modifier);
        inv.setItem(19, items.Add);
        inv.setItem(28, items.Remove);
        inv.setItem(37, items.Zero);

        inv.setItem(2, items.Con);
        inv.setItem(11, items.Modifier);
        inv.setItem(20, items.Add);
        inv.setItem(29, items.Remove);
        inv.setItem(38, items.Zero);

        inv.setItem(3, items.Int);
        inv.setItem(12, items.Modifier);
        inv.setItem(21, items.Add);
        inv.setItem(30, items.Remove);
        inv.setItem(39, items.Zero);

        inv.setItem(4, items.Wis);
        inv.setItem(13, items.Modifier);
        inv.setItem(22, items.Add);
        inv.setItem(31, items.Remove);
        inv.setItem(40, items.Zero);

        inv.setItem(5, items.Cha);
        inv.setItem(14, items.Modifier);
        inv.setItem(23, items.Add);
        inv.setItem(32, items.Remove);
        inv.setItem(41, items.Zero);

        // Luck, in column 6, has no modifier item in row 1.
        inv.setItem(6, items.lck);
        inv.setItem(24, items.Add);
        inv.setItem(33, items.Remove);
        inv.setItem(42, items.Zero);

        // Confirm and total sit in the bottom row at columns 2 and 6. Reset at 26 is row 2, column
        // 8.
        inv.setItem(47, items.Confirm);
        inv.setItem(51, items.TotalZero);
        inv.setItem(26, items.Reset);

        player.openInventory(inv);

    }
    public void check(){
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);

        // Looked up under <id>.<char>.confirmed, where char is read from <id>.char, so only the
        // active character's flag counts.
        confirmed = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".confirmed");
    }
}
