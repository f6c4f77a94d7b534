/*
 * Serves as the plugin entry point. onEnable keeps a static reference to the plugin, prepares
 * items, binds each command name to its executor (with tab completers for the dice commands, add
 * and set), and registers every event listener as well as the plugin itself. getPlugin exposes
 * that static reference so that classes such as the command executors can find the plugin's data
 * folder; it returns null until onEnable has run. The plugin also listens for player joins and
 * greets each joining player with the version from its plugin description.
 */
package com.dorsaren.dd;

import com.dorsaren.dd.commands.add;
import com.dorsaren.dd.commands.changechar;
import com.dorsaren.dd.commands.createchar;
import com.dorsaren.dd.commands.dice24;
import com.dorsaren.dd.commands.dice6;
import com.dorsaren.dd.commands.diceadvantage;
import com.dorsaren.dd.commands.dicedisadvantage;
import com.dorsaren.dd.commands.giveebeer;
import com.dorsaren.dd.commands.metaData;
import com.dorsaren.dd.commands.pointTime;
import com.dorsaren.dd.commands.pointbuy;
import com.dorsaren.dd.commands.race;
import com.dorsaren.dd.commands.resetting;
import com.dorsaren.dd.commands.roll;
import com.dorsaren.dd.commands.set;
import com.dorsaren.dd.commands.setSpeed;
import com.dorsaren.dd.commands.setname;
import com.dorsaren.dd.commands.setsurname;
import com.dorsaren.dd.commands.stats;
import com.dorsaren.dd.config.customconfig;
import com.dorsaren.dd.events.CreatingStats;
import com.dorsaren.dd.events.armorrestrictions;
import com.dorsaren.dd.events.blockDamage;
import com.dorsaren.dd.events.chat;
import com.dorsaren.dd.events.crouching;
import com.dorsaren.dd.events.customMobs;
import com.dorsaren.dd.events.damageFormula;
import com.dorsaren.dd.events.drinking;
import com.dorsaren.dd.events.expIncrease;
import com.dorsaren.dd.events.food;
import com.dorsaren.dd.events.hungerDeleting;
import com.dorsaren.dd.events.moveEvent;
import com.dorsaren.dd.events.pickup;
import com.dorsaren.dd.events.pointbuyMenu;
import com.dorsaren.dd.events.raceMenu;
import com.dorsaren.dd.events.regainHealth;
import com.dorsaren.dd.events.right;
import com.dorsaren.dd.events.suffocation;
import com.dorsaren.dd.items.items;
import com.dorsaren.dd.tab.addTab;
import com.dorsaren.dd.tab.diceTab;
import com.dorsaren.dd.tab.setTab;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener
{
    /**
     * Set in onEnable; commands call getPlugin().getDataFolder() to locate players.yml, so they
     * depend on onEnable having run first.
     */
    private static Plugin plugin;
    /**
     * Built with this plugin when the object is constructed, before onEnable has assigned the
     * static plugin field.
     */
    customconfig c = new customconfig(this);

    @Override
    public void onEnable()
    {
        // Assigned first so that anything called later in onEnable, or by any command, can already
        // use getPlugin.
        plugin = this;
        // Runs before any command or listener is registered, so whatever it sets up is ready
        // before any of them can fire.
        items.init();
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_BLUE + "[main]: plugin is enabled!");

        // Every name passed to getCommand must be declared in plugin.yml; otherwise getCommand
        // returns null and enabling fails here. The "dice" command runs roll, while "givedice6"
        // runs dice6.
        getCommand("dice").setExecutor(new roll());
        // The three dice commands each get their own diceTab instance.
        getCommand("dice").setTabCompleter(new diceTab());
        getCommand("dicedisadvantage").setExecutor(new dicedisadvantage());
        getCommand("dicedisadvantage").setTabCompleter(new diceTab());
        getCommand("diceadvantage").setExecutor(new diceadvantage());
        getCommand("diceadvantage").setTabCompleter(new diceTab());
        getCommand("giveebeer").setExecutor(new giveebeer());
        getCommand("givedice6").setExecutor(new dice6());
        getCommand("givedice24").setExecutor(new dice24());
        // Several commands run executors with different names: pbs runs pointbuy, pbsclear runs
        // resetting, givepointall runs pointTime and getMeta runs metaData.
        getCommand("pbs").setExecutor(new pointbuy());
        getCommand("stats").setExecutor(new stats());
        getCommand("pbsclear").setExecutor(new resetting());
        getCommand("race").setExecutor(new race());
        // Each command gets one executor instance, so executors that keep state in fields share it
        // among all players who call that command.
        getCommand("add").setExecutor(new add());
        getCommand("add").setTabCompleter(new addTab());
        getCommand("createchar").setExecutor(new createchar());
        getCommand("changechar").setExecutor(new changechar());
        getCommand("setname").setExecutor(new setname());
        getCommand("setsurname").setExecutor(new setsurname());
        getCommand("set").setExecutor(new set());
        getCommand("set").setTabCompleter(new setTab());
        getCommand("givepointall").setExecutor(new pointTime());
        getCommand("getMeta").setExecutor(new metaData());
        getCommand("setSpeed").setExecutor(new setSpeed());

        // Listeners are registered against this plugin, so Bukkit unregisters them when the plugin
        // is disabled.
        getServer().getPluginManager().registerEvents(new drinking(), this);
        getServer().getPluginManager().registerEvents(new raceMenu(), this);
        getServer().getPluginManager().registerEvents(new pointbuyMenu(), this);
        getServer().getPluginManager().registerEvents(new CreatingStats(), this);
        getServer().getPluginManager().registerEvents(new right(), this);
        getServer().getPluginManager().registerEvents(new pickup(), this);
        getServer().getPluginManager().registerEvents(new armorrestrictions(), this);
        getServer().getPluginManager().registerEvents(new chat(), this);
        getServer().getPluginManager().registerEvents(new customMobs(), this);
        getServer().getPluginManager().registerEvents(new damageFormula(), this);
        getServer().getPluginManager().registerEvents(new expIncrease(), this);
        getServer().getPluginManager().registerEvents(new food(), this);
        getServer().getPluginManager().registerEvents(new crouching(), this);
        getServer().getPluginManager().registerEvents(new blockDamage(), this);
        getServer().getPluginManager().registerEvents(new hungerDeleting(), this);
        getServer().getPluginManager().registerEvents(new suffocation(), this);
        getServer().getPluginManager().registerEvents(new moveEvent(), this);
        getServer().getPluginManager().registerEvents(new regainHealth(), this);

        // Registers this class itself so that onPlayerJoin receives join events; without this call
        // the greeting would never be sent.
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    /**
     * Returns null if called before onEnable has assigned the field.
     */
    public static Plugin getPlugin() {
        return plugin;
    }


    @Override
    public void onDisable()
    {
        // Only logs to the console; nothing is saved here, since each command writes players.yml
        // itself when it makes a change.
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "[main]: plugin is disabled!");
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event)
    {
        // getDescription reads the version from the plugin's description file, so the message
        // shows whatever version is declared there.
        event.getPlayer().sendMessage("§6[SMPENGINE] §aVersion: " + getDescription().getVersion() + " §dCreated by Jordan");
    }
}
