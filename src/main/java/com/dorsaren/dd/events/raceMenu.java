/*
 * Handles clicks in the race selection menu: a click on a race slot loads players.yml, adjusts the
 * current character's stats and race, saves, closes the menu and confirms in chat. The click
 * handler stores the player, id and slot in fields that check() then reads, so the handler must
 * set them before it calls check(). Stats live under "<uuid>.<char>.<stat>", where <char> is the
 * integer stored at "<uuid>.char".
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class raceMenu implements Listener
{
	/**
	 * Loaded by check() and later passed to swimming, so it holds nothing until a race slot has
	 * been clicked.
	 */
	private YamlConfiguration yamlConfiguration;

	private String id;

	private int slot;

	private Player p;

	@EventHandler
	public void onInventoryClick(final InventoryClickEvent event)
	{
		// Set on every click in any inventory, before the title check, so check() sees the player
		// who clicked.
		p = (Player) event.getWhoClicked();

		id = p.getUniqueId().toString();

		if(ChatColor.stripColor(event.getView().getTitle()).equalsIgnoreCase("race selection"))
		{
			// Cancelling keeps items from being taken out of the menu.
			event.setCancelled(true);

			// Only odd slots up to 15 reach the handlers below; slots 18 and above pass this
			// filter but match no case, so they do nothing.
			// A click in the player's own inventory below the menu chooses nothing.
			if(event.getCurrentItem() != null && event.getInventory().equals(event.getClickedInventory()) && !(event.getSlot() < -1) && !(event.getSlot() == 0) && !(event.getSlot() == 2) && !(event.getSlot() == 4) && !(event.getSlot() == 6) && !(event.getSlot() == 8) && !(event.getSlot() == 9) && !(event.getSlot() == 10) && !(event.getSlot() == 12) && !(event.getSlot() == 14) && !(event.getSlot() == 16) && !(event.getSlot() == 17))
			{
				// odd slots hold the race choices
				switch(slot = event.getSlot())
				{
					// Slot 9 is filtered out above, so seven slots reach here.
					case 1:
					case 3:
					case 5:
					case 7:
					case 11:
					case 13:
					case 15:

						// check() reads slot, so the switch must assign slot before it runs.
						check();

						p.closeInventory();

						break;

					default:
				}
				if(event.getSlot() == 1 || event.getSlot() == 3 || event.getSlot() == 5 || event.getSlot() == 7 || event.getSlot() == 11 || event.getSlot() == 13 || event.getSlot() == 15)
				{
					if(event.getSlot() == 1)
					{
						p.sendMessage("§a§l(!) §aYou gained three points to use with /add");
					}

					p.sendMessage("§a§l(!) §aRace chosen successfully");

					// Uses the configuration that check() just loaded, changed and saved.
					new functions().swimming(yamlConfiguration, id, p);
				}
			}
		}

	}

	public void check()
	{
		File file = new File(main.getPlugin().getDataFolder(), "players.yml");

		// Reloads the file on each choice; a missing key reads as 0 through getInt.
		yamlConfiguration = YamlConfiguration.loadConfiguration(file);

		if(slot == 7)
		{
			int g;

			// Example: with wis 3 and con 2, a silverfish ends with wis 5 and con 3.
			g = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".wis");
			yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".wis", g + 2);

			g = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".con");
			yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".con", g + 1);

			yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".race", "silverfish");
		}

		if(slot == 3)
		{
			int g;

			g = new functions().getDex(yamlConfiguration, id);
			new functions().setDex(yamlConfiguration, id, g + 2);

			g = new functions().getInt(yamlConfiguration, id);
			new functions().setInt(yamlConfiguration, id, g + 1);

			yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".race", "dolphin");
		}

		// Same stat gains as slot 3; only the race name differs.
		if(slot == 5)
		{
			int g;

			g = new functions().getDex(yamlConfiguration, id);
			new functions().setDex(yamlConfiguration, id, g + 2);

			g = new functions().getInt(yamlConfiguration, id);
			new functions().setInt(yamlConfiguration, id, g + 1);

			yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".race", "fox");
		}

		// Slot 1 adds 3 points, as the chat message sent for this slot says.
		if(slot == 1)
		{
			int g;

			g = new functions().getPoints(yamlConfiguration, id);
			new functions().setPoints(yamlConfiguration, id, g + 3);

			yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".race", "human");
		}

		// Slots 11, 13 and 15 change no stats or race above but still reach these three calls.
		new functions().healthAdj(yamlConfiguration, id, p);

		// Runs after healthAdj, so anything healthAdj writes to the configuration is saved with
		// the race.
		new functions().save(yamlConfiguration, file);

		new functions().setMovementSpeed(yamlConfiguration, id, p);

	}

}
