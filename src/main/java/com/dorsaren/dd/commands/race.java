/*
 * Lets a player pick a race for their current character by opening a chest-style menu. onCommand
 * stores the player's UUID in a field, then check reads players.yml and fills the confirmed and
 * raceName fields that onCommand tests next. The menu opens only when that slot is confirmed and
 * its race is still "none".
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

public class race implements CommandExecutor, Listener
{
	private YamlConfiguration yamlConfiguration;

	private String id;
	private int confirmed;
	private String raceName;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (!(sender instanceof Player))
		{
			return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("race"))
		{
			Player p = (Player) sender;
			// Must be set before check(), which builds every key from this field.
			id = p.getUniqueId().toString();
			
			check();
			// YamlConfiguration.getInt returns 0 for a missing key, so a player with no record at
			// all also gets this message.
			if (confirmed == 0)
			{
				p.sendMessage("§c§l(!)§cFirst use /pbs and choose your points");
				return true;
			}
			
			// Any race other than "none" ends the command with no message, so a race can only be
			// chosen once per slot.
			if (!raceName.equalsIgnoreCase("none"))
			{
				return true;
			}
			
			openGUI(p);
		}
		return true;
	}
	
	
	@EventHandler
	public void openGUI(Player p)
	{
		// 18 slots make two rows of nine; the four choices sit at slots 1, 3, 5 and 7, leaving a
		// gap between each.
		Inventory inv = Bukkit.createInventory(null, 18, ChatColor.DARK_PURPLE+"Race Selection");
		
		inv.setItem(1, items.Human);
		inv.setItem(3, items.Dolphin);
		inv.setItem(5, items.Fox);
		inv.setItem(7, items.Silverfish);
		
		p.openInventory(inv);
	}
	
	public void check()
	{
    	File file = new File(main.getPlugin().getDataFolder(), "players.yml");
		yamlConfiguration = YamlConfiguration.loadConfiguration(file);
		
		// The slot number is read first from <uuid>.char; for example, char 2 makes this read
		// <uuid>.2.confirmed.
		confirmed = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".confirmed");
		
		raceName = yamlConfiguration.getString(id+"."+ yamlConfiguration.getInt(id+".char")+".race");
	}
}
