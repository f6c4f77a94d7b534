// Stand-in for the Bukkit API (not Bukkit's code): a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
    File getDataFolder();

    Server getServer();

    PluginDescriptionFile getDescription();
}
