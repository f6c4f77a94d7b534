// Stand-in for the Bukkit API (not Bukkit's code): a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
