/*
 * Handles /dice <number> <category> for players. It rolls a die with the given number of sides,
 * adds an ability modifier and a luck bonus from the player's current character slot in
 * players.yml, and reports the result to the roller and to nearby entities. onCommand stores the
 * UUID and category in fields and then calls check, which fills the modifier and lck fields that
 * onCommand reads straight after. Each result falls into one of three tiers: critical failure,
 * natural maximum or ordinary, and each tier has its own message wording and colour codes.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.main;

import java.io.File;
import java.util.Random;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class roll implements CommandExecutor
{
	private YamlConfiguration yamlConfiguration;

	private String id;
	private String category;
	/**
	 * Both are filled by check; modifier is assigned only when the category matches, so otherwise
	 * it keeps its value from an earlier call on this instance, starting at 0.
	 */
	private int modifier, lck;
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Non-player senders are ignored, because the modifiers come from a player's UUID.
		if (!(sender instanceof Player)) return true;
		
		Player player = (Player) sender;
		id = player.getUniqueId().toString();
		if (cmd.getName().equalsIgnoreCase("dice"))
		{
			// Needs exactly two arguments; any other count prints the usage line.
			if (args.length == 2)
			{
				try
				{
					Random random = new Random();
					int fdiceroll, rdiceroll;
					// A non-numeric value throws NumberFormatException, a subclass of
					// IllegalArgumentException, so the catch below handles it.
					rdiceroll = Integer.parseInt(args[0]);
					// Integer division sets the failure threshold; a d20 gives 5, a d6 gives 1,
					// and a d3 or smaller gives 0.
					int criticalfail = rdiceroll/4;
					// nextInt(bound) yields 0 to bound-1, so the +1 gives 1 to rdiceroll; a bound
					// of zero or less throws IllegalArgumentException, which the catch handles.
					fdiceroll = random.nextInt(rdiceroll)+1;
					
					// check reads category, so it must be set before the call.
					category = args[1];
					check();
					// Higher luck tiers add a random bonus (1d4 or 1d6)
					if (lck == 2)
					{
						// From here on lck holds the rolled bonus, not the tier, so the later
						// messages show the bonus that was actually added; any other tier value,
						// such as 0 or 1, is added as stored.
						lck = random.nextInt(4) + 1;
					}
					else if (lck == 3)
					{
						lck = random.nextInt(6) + 1;
					}
					
					// Worked example: a natural 12 with dex 14 (modifier 2) and luck tier 2
					// rolling 3 gives 17.
					fdiceroll = fdiceroll + lck + modifier;
					
					
					// The threshold is compared with the total, so bonuses can lift a low roll out
					// of failure and a negative modifier can push one in: on a d20, a natural 7
					// with dex 8 (modifier -1) and luck 0 gives 6, which is not a failure, but a
					// natural 6 gives 5, which is.
					if (fdiceroll <= criticalfail)
					{
						if (args[1].equalsIgnoreCase("DEXTERITY"))
						{
							// The natural roll is rebuilt by subtracting lck and modifier, and
							// their sum is shown in brackets, so 17 from the earlier example
							// prints as "12 + (5) /20".
							player.sendMessage("§c§l(!) §cYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " dexterity");
							// getNearbyEntities searches a box that extends 15 blocks on each axis
							// around the player and excludes the player, so the roller is told
							// only by the line above.
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§c§l(!) §c"+player.getName()+" §crolled " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " dexterity");
							}
								
						}
					
						// The category checks are separate ifs, but the seven names differ, so at
						// most one matches; any other category rolls but sends nothing.
						if (args[1].equalsIgnoreCase("STRENGTH"))
						{
							player.sendMessage("§c§l(!) §cYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " strength");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§c§l(!) §c"+player.getName()+" §crolled " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " strength");
							}
						}
						if (args[1].equalsIgnoreCase("CONSTITUTION"))
						{
							player.sendMessage("§c§l(!) §cYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " constitution");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§c§l(!) §c"+player.getName()+" §crolled " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " constitution");
							}
						}
						if (args[1].equalsIgnoreCase("CHARISMA"))
						{
							player.sendMessage("§c§l(!) §cYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " charisma");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§c§l(!) §c"+player.getName()+" §crolled " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " charisma");
							}
						}
						if (args[1].equalsIgnoreCase("WISDOM"))
						{
							player.sendMessage("§c§l(!) §cYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " wisdom");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§c§l(!) §c"+player.getName()+" §crolled " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " wisdom");
							}
						}
						if (args[1].equalsIgnoreCase("INTELLIGENCE"))
						{
							player.sendMessage("§c§l(!) §cYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " intelligence");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§c§l(!) §c"+player.getName()+" §crolled " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " intelligence");
							}
						}
						
						// Initiative uses the dexterity modifier, set in check.
						if (args[1].equalsIgnoreCase("INITIATIVE"))
						{
							player.sendMessage("§c§l(!) §cYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " initiative");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§c§l(!) §c"+player.getName()+" §crolled " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " initiative");
							}
						}
						
						
					}
					// The die's top number, rolled naturally (before bonuses), is a critical
					else if (fdiceroll - lck - modifier == rdiceroll)
					{
						// This branch runs only when the failure test above did not match; for
						// example, a d1 always rolls a natural 1, but with a total of 0 or less it
						// is reported as a failure instead.
						if (args[1].equalsIgnoreCase("DEXTERITY"))
						{
							player.sendMessage("§a§l(!) You rolled a critical : " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " dexterity!");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!)"+player.getName()+"rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " dexterity!");
							}
						}
						if (args[1].equalsIgnoreCase("STRENGTH"))
						{
							player.sendMessage("§a§l(!) You rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " strength!");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!)"+player.getName()+" rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " strength!");
							}
						}
						if (args[1].equalsIgnoreCase("CONSTITUTION"))
						{
							player.sendMessage("§a§l(!) You rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " constitution!");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) "+player.getName()+" rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " constitution!");
							}
						}
						if (args[1].equalsIgnoreCase("CHARISMA"))
						{
							player.sendMessage("§a§l(!) You rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " charisma!");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) "+player.getName()+" rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " charisma!");
							}
						}
						if (args[1].equalsIgnoreCase("WISDOM"))
						{
							player.sendMessage("§a§l(!) You rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " wisdom!");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) "+player.getName()+" rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " wisdom!");
							}
						}
						if (args[1].equalsIgnoreCase("INTELLIGENCE"))
						{
							player.sendMessage("§a§l(!) You rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " intelligence!");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) "+player.getName()+" rolled a critical: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " intelligence!");
							}
						}
						// A natural maximum on initiative uses the ordinary wording, without
						// "critical".
						if (args[1].equalsIgnoreCase("INITIATIVE"))
						{
							player.sendMessage("§a§l(!) You rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " initiative");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled "+ (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " initiative");
							}
						}
					}
					
					else 
					{
						// Every roll that is neither a failure nor a natural maximum ends up here.
						if (args[1].equalsIgnoreCase("DEXTERITY"))
						{
							player.sendMessage("§a§l(!) §aYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " dexterity");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " dexterity");
							}
						}
						if (args[1].equalsIgnoreCase("STRENGTH"))
						{
							player.sendMessage("§a§l(!) §aYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " strength");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " strength");
							}
						}
						if (args[1].equalsIgnoreCase("CONSTITUTION"))
						{
							player.sendMessage("§a§l(!) §aYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " constitution");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " constitution");
							}
						}
						if (args[1].equalsIgnoreCase("CHARISMA"))
						{
							player.sendMessage("§a§l(!) §aYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " charisma");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " charisma");
							}
						}
						if (args[1].equalsIgnoreCase("WISDOM"))
						{
							player.sendMessage("§a§l(!) §aYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " wisdom");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " wisdom");
							}
						}
						if (args[1].equalsIgnoreCase("INTELLIGENCE"))
						{
							player.sendMessage("§a§l(!) §aYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " intelligence");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " intelligence");
							}
						}
						
						if (args[1].equalsIgnoreCase("INITIATIVE"))
						{
							player.sendMessage("§a§l(!) §aYou rolled: " + (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " initiative");
							for (Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a"+player.getName()+" §arolled "+ (fdiceroll - lck - modifier) + " + (" + (modifier + lck) + ") /" + rdiceroll + " initiative");
							}
						}
					}
					
					
				}
				
				catch (IllegalArgumentException e)
				{
					// Catches bad numbers from parseInt and non-positive sizes from nextInt; an
					// unknown category throws nothing, so it never reaches this message.
					player.sendMessage("§c§l(!) §cThat's not a valid number or category");
				}
				
			}
			else player.sendMessage("§c§l(!) §c/dice <number> <category>");
		}
		return true;
	}
	

	 public void check()
	 {
	     // The file is loaded again on every roll, so changes made to players.yml elsewhere show
	     // up in the next roll.
	     File file = new File(main.getPlugin().getDataFolder(), "players.yml");
	     yamlConfiguration = YamlConfiguration.loadConfiguration(file);
		 
		 if (category.equalsIgnoreCase("DEXTERITY"))
		 	modifier = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".dex")/2  - 5;
		 
		 if (category.equalsIgnoreCase("STRENGTH"))
		 	modifier = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".str")/2  - 5;
		 
		 if (category.equalsIgnoreCase("CONSTITUTION"))
		 	modifier = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".con")/2  - 5;
		 
		 if (category.equalsIgnoreCase("INTELLIGENCE"))
		 	modifier = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".int")/2  - 5;
		 
		 if (category.equalsIgnoreCase("WISDOM"))
		 	modifier = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".wis")/2  - 5;
		 
		 if (category.equalsIgnoreCase("CHARISMA"))
		 	modifier = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".cha")/2  - 5;
		 
		 if (category.equalsIgnoreCase("INITIATIVE"))
			 	modifier = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".dex")/2  - 5;

		 // This is the raw luck tier from the current slot, and it is 0 when missing; onCommand
		 // turns tiers 2 and 3 into dice rolls.
		 lck = yamlConfiguration.getInt(id+"."+ yamlConfiguration.getInt(id+".char")+".lck");
	 }
}
