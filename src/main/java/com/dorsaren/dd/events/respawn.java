/*
 * On respawn, resets the player's maximum health to 20, records full health in players.yml and
 * runs the swimming update with the freshly loaded file.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class respawn implements Listener
{
	@EventHandler
	public void respawn(PlayerRespawnEvent event)
	{
		Player p = event.getPlayer();

		String id = p.getUniqueId().toString();

		File file = new File(main.getPlugin().getDataFolder(), "players.yml");

		YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

		new functions().swimming(yamlConfiguration, id, p);

		p.setMaxHealth(20);

		// Reads the max just set, so the stored value is always 20.
		new functions().setHealth(yamlConfiguration, id, p.getMaxHealth());

		new functions().save(yamlConfiguration, file);
	}
}
