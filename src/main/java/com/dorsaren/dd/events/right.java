/*
 * Handles right clicks: a held head carrying the die lore and the "DiceSkin" owner rolls a 6- or
 * 24-sided die and announces the result nearby, and a silverfish of level 3 or more who clicks a
 * stone-type block turns invisible with a hidden flag saved in players.yml. The stone check runs
 * on every right click, dice or not.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.items.items;
import com.dorsaren.dd.main;

import java.io.File;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class right implements Listener
{
	/**
	 * Static, so every call overwrites the same player and id.
	 */
	private static Player player;
	private static String id;

	@EventHandler
	public static void right(PlayerInteractEvent event)
	{
		if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			player = event.getPlayer();

			if(event.getItem() != null)
			{
				if(event.getItem().getType() == Material.PLAYER_HEAD)
				{
					SkullMeta smeta = (SkullMeta) event.getItem().getItemMeta();

					// A head counts as a die only if both its lore and its owner name match; a head
					// with no lore or owner matches neither.
					if(items.Dice6.getItemMeta().getLore().equals(smeta.getLore()))
					{
						if("DiceSkin".equals(smeta.getOwner()))
						{
							Random random = new Random();
							// nextInt(6) gives 0 to 5, so n runs from 1 to 6.
							int n = random.nextInt(6) + 1;
							int sides = 6;

							player.sendMessage("§a§l(!) §aYou rolled: " + n + "/" + sides);

							// getNearbyEntities leaves out the player, who got their own line
							// above; the box reaches 15 blocks each way.
							for(Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a" + player.getName() + " §arolled " + n + "/" + sides);
							}

							// Cancelling stops the click's normal use of the held head.
							event.setCancelled(true);
						}
					}

					if(items.Dice24.getItemMeta().getLore().equals(smeta.getLore()))
					{
						if("DiceSkin".equals(smeta.getOwner()))
						{
							Random random = new Random();
							// Gives 1 to 24.
							int n = random.nextInt(24) + 1;
							int sides = 24;

							player.sendMessage("§a§l(!) §aYou rolled: " + n + "/" + sides);

							for(Entity nearby : player.getNearbyEntities(15, 15, 15))
							{
								nearby.sendMessage("§a§l(!) §a" + player.getName() + " §arolled " + n + "/" + sides);
							}

							event.setCancelled(true);
						}
					}
				}
			}

			File file = new File(main.getPlugin().getDataFolder(), "players.yml");

			YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

			id = player.getUniqueId().toString();

			// A click in the air has no clicked block, so getClickedBlock returns null and the
			// catch ends the handler without hiding.
			try
			{
				// Level must be above 2, so level 3 is the first that can hide.
				if(new functions().getRace(yamlConfiguration, player.getUniqueId().toString()).equalsIgnoreCase("SILVERFISH") && new functions().getLvl(yamlConfiguration, player.getUniqueId().toString()) > 2)
				{
					if(event.getClickedBlock().getType().equals(Material.COBBLESTONE) || event.getClickedBlock().getType().equals(Material.STONE) || event.getClickedBlock().getType().equals(Material.STONE_BRICKS) || event.getClickedBlock().getType().equals(Material.CRACKED_STONE_BRICKS) || event.getClickedBlock().getType().equals(Material.MOSSY_STONE_BRICKS) || event.getClickedBlock().getType().equals(Material.CHISELED_STONE_BRICKS) || event.getClickedBlock().getType().equals(Material.DEEPSLATE))
					{
						yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".hidden", 1);

						// 999999 ticks is about 13.9 hours at 20 ticks a second; true replaces an
						// existing invisibility effect.
						player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 255), true);

						// Only a hide writes the file; dice rolls leave it untouched.
						new functions().save(yamlConfiguration, file);
					}
				}
			}
			catch(java.lang.NullPointerException e)
			{
			}

		}
	}
}
