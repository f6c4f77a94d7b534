// Stand-in for the Minecraft server (not Bukkit's or Minecraft's code). It loads the plug-in that plugin.yml on the
// class path names, lets players join, runs their commands, fires events and advances ticks. Its folder is the
// caller's choice; the plug-in's data folder is plugins/NAME/ in it. What players and the console are sent is
// printed with the receiver's name. Exceptions that the plug-in throws are printed and kept, as a server logs them.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world = new World();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Throwable> errors = new ArrayList<>();
    private PluginDescriptionFile description;
    private JavaPlugin plugin;

    /** Becomes the server that Bukkit's static calls reach; out is where messages are printed. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Reads plugin.yml from the class path, creates the main class it names and enables it. */
    public JavaPlugin start() throws ReflectiveOperationException {
        try (InputStream yml = Server.class.getResourceAsStream("/plugin.yml")) {
            if (yml == null) throw new IllegalStateException("plugin.yml is not on the class path");
            description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(new InputStreamReader(yml, StandardCharsets.UTF_8)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : description.getCommands()) commands.put(name.toLowerCase(), new PluginCommand(name));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public File getFolder() { return folder; }

    public PluginDescriptionFile getPluginDescription() { return description; }

    public JavaPlugin getPlugin() { return plugin; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public World getWorld() { return world; }

    /** Exceptions that handlers, commands and tasks threw, which a server only logs. */
    public List<Throwable> getErrors() { return errors; }

    /** The declared command of that name, whatever its case, or null. */
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    public List<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (Player player : players.values()) if (player.isOnline()) online.add(player);
        return online;
    }

    /** Every player that has joined. */
    public OfflinePlayer[] getOfflinePlayers() { return players.values().toArray(new OfflinePlayer[0]); }

    /** The online player of that name, whatever its case, or else the one whose name it begins most closely. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) found = player;
        }
        return found;
    }

    /** The player joins at 0 64 0, the same one as before when the name has joined already. */
    public Player join(String name) {
        Player player = players.get(name.toLowerCase());
        if (player == null) {
            player = new Player(name, new Location(world, 0, 64, 0));
            players.put(name.toLowerCase(), player);
        }
        player.setOnline(true);
        if (!world.getEntities().contains(player)) world.getEntities().add(player);
        fire(new PlayerJoinEvent(player));
        return player;
    }

    /** A mob of that kind spawns at that place; it stays in the world unless the spawn is cancelled. */
    public LivingEntity spawn(EntityType type, Location at, CreatureSpawnEvent.SpawnReason reason) {
        LivingEntity mob = new LivingEntity(type, java.util.UUID.randomUUID(), at);
        world.getEntities().add(mob);
        if (fire(new CreatureSpawnEvent(mob, reason)).isCancelled()) world.getEntities().remove(mob);
        return mob;
    }

    public <T extends Event> T fire(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    /** Runs the scheduler for that many ticks. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) scheduler.tick();
    }

    /** Runs "/name args" (the slash may be left out) as the sender types it; false for an unknown command. */
    public boolean command(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            // A false result sends nothing here. Bukkit instead sends the command's usage message
            // when plugin.yml declares one.
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            error("Unhandled exception executing command '" + line + "'", e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /** The completions for the last word of the line; a completer that answers null gives online players' names. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || words.length == 1) return new ArrayList<>();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        TabCompleter completer = command.getTabCompleter();
        List<String> result = completer == null ? null : completer.onTabComplete(sender, command, words[0], args);
        if (result == null) {
            result = new ArrayList<>();
            for (Player player : getOnlinePlayers()) {
                if (player.getName().toLowerCase().startsWith(args[args.length - 1].toLowerCase())) result.add(player.getName());
            }
        }
        return result;
    }

    /** A line the player says: a command when it starts with "/", otherwise chat that every online player is sent. */
    public AsyncPlayerChatEvent chat(Player player, String line) {
        if (line.startsWith("/")) {
            command(player, line);
            return null;
        }
        AsyncPlayerChatEvent event = fire(new AsyncPlayerChatEvent(player, line));
        if (!event.isCancelled()) {
            String said = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
            for (Player receiver : getOnlinePlayers()) receiver.sendMessage(said);
        }
        return event;
    }

    /** Prints a message that a player or the console is sent. */
    public void print(String receiver, String message) {
        out.println("[" + receiver + "] " + message);
    }

    /** Keeps and prints an exception that the plug-in threw, as a server logs it. */
    public void error(String what, Throwable cause) {
        errors.add(cause);
        System.err.println("[SEVERE] " + what);
        cause.printStackTrace();
    }
}
