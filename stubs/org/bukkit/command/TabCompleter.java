// Stand-in for the Bukkit API (not Bukkit's code): suggests the next argument of a command.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
