// Stand-in for the Bukkit API (not Bukkit's code): a chat line; %1$s in the format is the name, %2$s the message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
    private String format = "<%1$s> %2$s";
    private String message;

    public AsyncPlayerChatEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getFormat() { return format; }

    public void setFormat(String format) { this.format = format; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }
}
