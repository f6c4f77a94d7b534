/*
 * Records a player's health in players.yml each time they regain health, keeping the file's value
 * in step with the heal without changing the event.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class regainHealth implements Listener
{
	@EventHandler
	public void regainHealth(EntityRegainHealthEvent event)
	{
		if(event.getEntity().getType().equals(EntityType.PLAYER))
		{
			Player p = (Player) event.getEntity();

			File file = new File(main.getPlugin().getDataFolder(), "players.yml");

			// Example: at 18 of 20 health with a regen of 4, min(22, 20) stores 20.
			YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

			// The value stored is the health after this regen amount is added, up to the full bar.
			new functions().setHealth(yamlConfiguration, p.getUniqueId().toString(), Math.min(p.getHealth() + event.getAmount(), p.getMaxHealth()));

			// Writes the file on every regen event.
			new functions().save(yamlConfiguration, file);

		}
	}
}
