/*
 * Supplies tab completions for the add command: the first argument is prefix-matched against six
 * ability names, the second gets a fixed "<number>" hint, and other positions return null.
 */
package com.dorsaren.dd.tab;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class addTab implements TabCompleter {
    List<String> arguments = new ArrayList<>();
    List<String> arguments1 = new ArrayList<>();
    @Override
    public List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args){
        // Fills the name list only on the first call; the instance keeps it, so later calls reuse
        // it.
        if (arguments.isEmpty()) {
            arguments.add("dexterity");
            arguments.add("strength");
            arguments.add("constitution");
            arguments.add("intelligence");
            arguments.add("wisdom");
            arguments.add("charisma");
        }

        List<String> a1 = new ArrayList<>();
        List<String> result= new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("add")) {
            if (args.length == 1) {
                for (String a : arguments) {
                    // Lowercases the typed text before the prefix test, so "St" yields "strength";
                    // an empty argument keeps all six.
                    if (a.startsWith(args[0].toLowerCase()))
                        a1.add(a);

                }
                return a1;
            }else if (args.length == 2) {
                    String a = "<number>";
                    result.add(a);
                return result;
            }
        }
        return null;
    }


}
