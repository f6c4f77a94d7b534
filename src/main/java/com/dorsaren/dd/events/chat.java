package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Replaces the chat name with the character's name and surname.
 */
public class chat implements Listener {

    @EventHandler
    public void AsyncPlayerChatEvent(AsyncPlayerChatEvent e) {
        String id = e.getPlayer().getUniqueId().toString();
        // the message is passed as a format argument so '%' in it is not parsed
        e.setFormat(new functions().nameSurname(id)+": %2$s");
    }
}
