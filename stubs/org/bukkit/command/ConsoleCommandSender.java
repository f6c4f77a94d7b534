// Stand-in for the Bukkit API (not Bukkit's code): the server console; what it is sent is printed and kept.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        // Kept for getMessages, unlike Bukkit's console.
        messages.add(message);
        Bukkit.getServer().print(getName(), message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    public List<String> getMessages() {
        return messages;
    }
}
