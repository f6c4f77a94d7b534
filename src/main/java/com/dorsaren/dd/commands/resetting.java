/*
 * Resets the current character of a named online player to starting values through the /pbsclear
 * <Username> command. onCommand resolves the name to a player, stores their UUID in the id field
 * and then calls check, which reads players.yml. check rewrites that character's keys, lets
 * functions.healthAdj react to the new values and then saves the file.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class resetting implements CommandExecutor 
{
	private YamlConfiguration yamlConfiguration;

	private String id;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{

		if (cmd.getName().equalsIgnoreCase("pbsclear"))
		{
			// Any other argument count, including none, only prints the usage line.
			if (args.length == 1)
			{
				try
				{
					// Bukkit.getPlayer matches online players only, so a player who is offline is
					// reported as not valid.
					Player target = Bukkit.getPlayer(args[0]);
					if (target == null)
					{
						sender.sendMessage("§c§l(!) §cThat's not a valid username");
						return true;
					}
					
					id = target.getUniqueId().toString();
					
					// check reads the id field, so it has to be assigned first.
					check(target);
					// This is sent whether or not check found a record to reset.
					sender.sendMessage("§a§l(!) §aSuccessfully cleared");
				}
				catch (IllegalArgumentException e)
				{
					sender.sendMessage("§c§l(!) §cThat's not a valid username");
				}
				
			}
			else sender.sendMessage("§c§l(!) §c/pbsclear <Username>");                                              

			
		}
		
		return true;
	}
	
	
	public void check(Player p)
	{
	 	File file = new File(main.getPlugin().getDataFolder(), "players.yml");
		yamlConfiguration = YamlConfiguration.loadConfiguration(file);
		
		// The gate looks at slot 1, but the writes below go to the slot named by <uuid>.char; with
		// char 3, every key is written under <uuid>.3.
		if (yamlConfiguration.contains(id+".1.confirmed"))
		{
			// Each line reads the slot number again from the same loaded configuration, so all
			// writes land in one slot: six abilities at 8, luck at 0, race "none", blank names.
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".confirmed", 0);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".str", 8);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".dex", 8);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".con", 8);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".int", 8);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".wis", 8);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".cha", 8);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".lck", 0);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".race", "none");
			// Spendable points go back to the total stored in pointsgiven; for example,
			// pointsgiven 27 gives points 27, and a missing pointsgiven gives 0.
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".points", yamlConfiguration.getInt(id+"."+yamlConfiguration.getInt(id+".char")+".pointsgiven"));
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".name", "");
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".surname", "");
			
			// Health, max health, level and experience go back to 20, 20, 1 and 0 before healthAdj
			// runs, so it works from these values.
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".health", 20);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".maxhealth", 20);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".lvl", 1);
			yamlConfiguration.set(id+"."+yamlConfiguration.getInt(id+".char")+".exp", 0);
			
			
			// healthAdj gets the same configuration object; save comes after it, so the file holds
			// the reset values together with any changes healthAdj makes to that object.
			new functions().healthAdj(yamlConfiguration, id, p);
			new functions().save(yamlConfiguration, file);

		}
	}
	
}
