package com.dorsaren.dd.events;

import com.dorsaren.dd.items.items;
import com.dorsaren.dd.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;

public class rightduel implements Listener
{
	/**
	 * The player each prompt was opened for, kept by the player who opened it, so two duel requests
	 * made at once stay apart.
	 */
	private final java.util.Map<Player, Player> targets = new java.util.HashMap<>();

	@EventHandler
	public void right(PlayerInteractEntityEvent event)
	{
		Player p = event.getPlayer();

		// Events for the main hand return early, so only the off-hand event opens the prompt.
		if(event.getHand() == EquipmentSlot.HAND)
		{
			return;
		}
		else
		{
			if(event.getRightClicked() instanceof Player)
			{
				// The prompt opens once for every entry in items.weapons that matches the held
				// item.
				for(int i = 0; i < items.maxx; i++)
				{
					if(p.getItemInHand().getType().equals(items.weapons[i]))
					{
						targets.put(p, (Player) event.getRightClicked());

						Inventory inv = Bukkit.createInventory(null, 9, ChatColor.DARK_RED + "Are you sure you want to start a duel?");

						inv.setItem(2, items.yes);
						inv.setItem(6, items.no);

						p.openInventory(inv);
					}
				}
			}
		}
	}

	@EventHandler
	public void check(InventoryClickEvent e)
	{
		// Any click in the prompt closes it; only the "yes" item, slot 2 of the prompt, confirms.
		if(e.getCurrentItem() != null || e.getSlot() == 2)
		{
			if(ChatColor.stripColor(e.getView().getTitle()).equalsIgnoreCase("Are you sure you want to start a duel?"))
			{
				e.setCancelled(true);

				Player p = (Player) e.getWhoClicked();

				p.closeInventory();

				Player target = targets.remove(p);

				if(e.getSlot() == 2 && e.getInventory().equals(e.getClickedInventory()) && target != null)
				{
					duel(p, target);
				}
			}
		}
	}

	public void duel(Player p, Player target)
	{
		// The announcement is sent one second, or 20 ticks, after confirmation.
		Bukkit.getServer().getScheduler().runTaskLater(main.getPlugin(), new Runnable()
		{
			@Override
			public void run()
			{
				p.sendMessage("§a§(!) §cYou duelled " + target.getName());

				for(Entity nearby : p.getNearbyEntities(30, 30, 30))
				{
					if(nearby.getName().equals(target.getName()))
					{
						nearby.sendMessage("§a§l(!) §c" + p.getName() + " duelled you");
					}
					else
					{
						nearby.sendMessage("§a§l(!) §c" + p.getName() + " duelled " + target.getName());
					}
				}
			}
		}, 20L);

		// countdown from 10, then starts the duel
		int task1 = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(main.getPlugin(), new Runnable()
		{
			private int i = 10;

			@Override
			public void run()
			{
				// Counts 10 to 1, one number per second, then sends GO and runs the duel commands
				// one second after the 1.
				if(i != 0)
				{
					p.sendMessage("§a§l" + i);

					for(Entity nearby : p.getNearbyEntities(30, 30, 30))
					{
						nearby.sendMessage("§a§l" + i);
					}

					i--;
				}

				// GO and the commands come on the run after the 1; the task is cancelled before
				// the next one.
				else
				{
					p.sendMessage("§c§lGO!");

					for(Entity nearby : p.getNearbyEntities(30, 30, 30))
					{
						nearby.sendMessage("§c§lGO!");
					}

					p.chat("/mf duel challenge " + target.getName());
					target.chat("/mf duel accept");
				}
			}
		}, 20L, 20L);

		// The cancel runs at tick 230, after the task's eleventh run (GO) at 20+10×20 and before
		// its twelfth.
		Bukkit.getServer().getScheduler().runTaskLater(main.getPlugin(), new Runnable()
		{
			@Override
			public void run() {
                Bukkit.getServer().getScheduler().cancelTask(task1);
			}
		}, 230L);
	}
}
