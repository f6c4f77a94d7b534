/*
 * Cancels every damage event to a player whose hidden value in players.yml is 1, whatever the
 * damage cause, not only suffocation.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class suffocation implements Listener
{
	@EventHandler
	public void suffocating(EntityDamageEvent event)
	{
		try
		{
			// Compares the type's name, so only players pass.
			if(event.getEntity().getType().toString().equalsIgnoreCase("PLAYER"))
			{
				Player p = (Player) event.getEntity();

				File file = new File(main.getPlugin().getDataFolder(), "players.yml");

				YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

				String id = p.getUniqueId().toString();

				// Any value other than 1 lets the damage go through.
				if(new functions().getHidden(yamlConfiguration, id) == 1)
				{
					event.setCancelled(true);
				}
			}
		}
		catch(java.lang.NullPointerException e)
		{
		}
	}
}
