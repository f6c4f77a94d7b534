package com.dorsaren.dd.events;

import com.dorsaren.dd.items.items;
import com.dorsaren.dd.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class pickup implements Listener {
    @EventHandler
    public void Pickup(PlayerPickupItemEvent event) {
        final Player player = event.getPlayer();
        Item c = event.getItem();
        // Each ebottle that is picked up becomes an ebeer after 200 ticks, if it is still in the
        // inventory. Stacks are compared without their amount.
        final int amount = c.getItemStack().getAmount();
        if (c.getItemStack().isSimilar(items.ebottle)){
            Bukkit.getServer().getScheduler().runTaskLater(main.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // The check runs when the task fires, because the bottle may have been dropped
                    // or used during the delay.
                    for (int i = 0; i < amount && player.getInventory().containsAtLeast(items.ebottle, 1); i++){
                        player.getInventory().removeItem(items.ebottle);
                        player.getInventory().addItem(items.ebeer);

                    }

                }
            }, 200);


        }
    }
}
