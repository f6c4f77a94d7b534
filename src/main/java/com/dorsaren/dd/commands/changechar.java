/*
 * Switches a player's active character slot with the changechar command. onCommand stores the
 * player, the uuid and the requested slot in fields, and check then reads them. If players.yml has
 * a section for that slot, id.char is pointed at it. The first time a slot with no stored health
 * is chosen, it gets a starting health from its con score plus a one-time race bonus. Health is
 * then applied through functions.healthAdj, and the file is saved on both the valid and the
 * invalid path.
 */
package com.dorsaren.dd.commands;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class changechar implements CommandExecutor {
    /**
     * These fields are set on each call by onCommand and read by check; main registers a single
     * instance, so they hold the most recent caller's values.
     */
    private YamlConfiguration yamlConfiguration;
    private String id;
    private Player player;
    private int slot;

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (s instanceof Player) {
            if (cmd.getName().equalsIgnoreCase("changechar")) {
                Player p = (Player) s;
                player = p;
                id = p.getUniqueId().toString();
                if (args.length == 1){
                    try{
                        // A non-numeric slot throws NumberFormatException, which the
                        // IllegalArgumentException catch below handles.
                        slot = Integer.parseInt(args[0]);
                        check();
                    }catch (IllegalArgumentException e){
                        p.sendMessage("§c§l(!) §cThat's not a valid id");
                    }
                }else{
                    p.sendMessage("§c§l(!) §c/changechar <id>");
                }
            }
        }
        return true;
    }

    public void check(){
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        // Any slot section that exists is accepted; for example, slot 4 is refused when only slots
        // 1 to 3 exist.
        if (yamlConfiguration.contains(id + "." + slot)){
            yamlConfiguration.set(id + ".char", slot);
            // Only a slot with no stored health gets the starting health and the race bonus below,
            // and health is set first, so switching again does not add the bonus twice.
            if (!yamlConfiguration.contains(id + "." + yamlConfiguration.getInt(id + ".char") + ".health")){
                // Starting health is ((con / 2) - 5) * 2 + 20 with integer division: con 8 gives
                // (4 - 5) * 2 + 20 = 18, and con 14 gives 24.
                yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".health", ((yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".con") / 2) - 5) * 2 + 20);
                // Elves gain one wisdom, humans one unspent point and dwarves one strength; any
                // other race value, such as createchar's none, gets no bonus.
                if (yamlConfiguration.getString(id + "." + yamlConfiguration.getInt(id + ".char") + ".race").equalsIgnoreCase("elf")) {
                    int g = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".wis");
                    yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".wis", g + 1);
                }
                if (yamlConfiguration.getString(id + "." + yamlConfiguration.getInt(id + ".char") + ".race").equalsIgnoreCase("human")) {
                    int g = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".points");
                    yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".points", g + 1);
                }
                if (yamlConfiguration.getString(id + "." + yamlConfiguration.getInt(id + ".char") + ".race").equalsIgnoreCase("dwarf")) {
                    int g = yamlConfiguration.getInt(id + "." + yamlConfiguration.getInt(id + ".char") + ".str");
                    yamlConfiguration.set(id + "." + yamlConfiguration.getInt(id + ".char") + ".str", g + 1);
                }
            }
            // healthAdj works on the in-memory configuration before the save at the end.
            new functions().healthAdj(yamlConfiguration, id, player);
            player.sendMessage("§a§l(!) §aCharacter successfully changed");
        }
        else
            player.sendMessage("§c§l(!) §cThe id isn't valid");
        // The file is saved on both paths; for an invalid id nothing was changed, so it is written
        // back as loaded.
        new functions().save(yamlConfiguration, file);

    }
}
