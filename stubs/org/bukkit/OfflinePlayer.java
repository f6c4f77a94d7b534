// Stand-in for the Bukkit API (not Bukkit's code): a player the server has seen, online or not.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();

    boolean isOnline();
}
