package com.dorsaren.dd.events;

import com.dorsaren.dd.items.items;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

/**
 * A player who drinks an enchanted beer gets the enchanted bottle, which pickup turns back into a
 * beer.
 */
public class drinking implements Listener {
    @EventHandler
    public void drink(PlayerItemConsumeEvent event) {
        // The amount is left out of the comparison, so a beer from a stack counts too.
        if (event.getItem().isSimilar(items.ebeer)) {
            // addItem returns whatever did not fit. That is ignored here, so a player with a full
            // inventory gets no bottle.
            event.getPlayer().getInventory().addItem(items.ebottle);
        }
    }
}
