// Stand-in for the Bukkit API (not Bukkit's code): the base of a plug-in's main class.
// While its fields are initialised it already knows its server, its description and its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final Server server = Bukkit.getServer();
    private final PluginDescriptionFile description = server.getPluginDescription();
    private final File dataFolder = new File(server.getFolder(), "plugins/" + description.getName());

    @Override
    public Server getServer() { return server; }

    @Override
    public PluginDescriptionFile getDescription() { return description; }

    /** plugins/NAME/ in the server's folder. */
    @Override
    public File getDataFolder() { return dataFolder; }

    /** The command declared in plugin.yml, or null when it isn't declared. */
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
