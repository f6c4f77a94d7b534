package com.dorsaren.dd;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in through the stand-in server, from plugin.yml, in a fresh folder for each test.
 */
public abstract class PluginTest {
    /**
     * Each test gets a fresh folder, so players.yml never carries over.
     */
    @TempDir
    protected File folder;
    protected Server server;

    @BeforeEach
    void startServer() throws Exception {
        // Server output is thrown away.
        server = new Server(folder, new PrintStream(OutputStream.nullOutputStream()));
        server.start();
    }

    /** players.yml as the plug-in last saved it. */
    protected YamlConfiguration players() {
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/dd/players.yml"));
    }

    /** The value of a key of the player's active character, such as "str". */
    protected Object stat(Player player, String key) {
        YamlConfiguration yml = players();
        String id = player.getUniqueId().toString();
        // Keys sit under "<uuid>.<char>.<key>". With no "char" entry, getInt gives 0, so character
        // 0 is read.
        return yml.get(id + "." + yml.getInt(id + ".char") + "." + key);
    }

    /** Writes keys and values of the player's active character into players.yml, as the plug-in stores them. */
    protected void put(Player player, Object... keysAndValues) throws Exception {
        YamlConfiguration yml = players();
        String id = player.getUniqueId().toString();
        // Arguments come in key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) yml.set(id + "." + yml.getInt(id + ".char") + "." + keysAndValues[i], keysAndValues[i + 1]);
        // Saved to the file at once; the tests then expect the plug-in to see the values.
        yml.save(new File(folder, "plugins/dd/players.yml"));
    }

    /** Runs a command as the player and returns what the player was told by it. */
    protected List<String> run(Player player, String line) {
        int before = player.getMessages().size();
        server.command(player, line);
        // Copied, since a subList view would show later messages.
        return List.copyOf(player.getMessages().subList(before, player.getMessages().size()));
    }

    protected String last(Player player) {
        List<String> messages = player.getMessages();
        // Null when the player has no messages.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
