// Stand-in for the Bukkit API (not Bukkit's code): what plugin.yml says of the plug-in.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> commands = new ArrayList<>();

    /**
     * Missing name, version or main gives null; Bukkit throws instead.
     */
    public PluginDescriptionFile(YamlConfiguration yml) {
        name = yml.getString("name");
        version = yml.getString("version");
        main = yml.getString("main");
        Object declared = yml.get("commands");
        if (declared instanceof Map) for (Object command : ((Map<?, ?>) declared).keySet()) commands.add(command.toString());
    }

    public String getName() { return name; }

    public String getVersion() { return version; }

    public String getMain() { return main; }

    /** The command names as declared, in order. */
    public List<String> getCommands() { return commands; }
}
