/*
 * Supplies tab completions for the set command, whose stat name sits in the second argument. That
 * position is prefix-matched against nine names, the third gets a "<number>" hint, and the first
 * and any later positions return null.
 */
package com.dorsaren.dd.tab;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class setTab implements TabCompleter {
    List<String> arguments = new ArrayList<>();
    @Override
    public List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args){
        if (arguments.isEmpty()) {
            arguments.add("dexterity");
            arguments.add("strength");
            arguments.add("constitution");
            arguments.add("intelligence");
            arguments.add("wisdom");
            arguments.add("charisma");
            arguments.add("points");
            arguments.add("level");
            arguments.add("exp");
        }

        List<String> a1 = new ArrayList<>();
        List<String> result= new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("set")) {
            // args[0] is not completed here. Typing "l" in the second position offers "level", and
            // an empty second argument offers all nine.
            if (args.length == 2) {
                for (String a : arguments) {
                    if (a.startsWith(args[1].toLowerCase()))
                        a1.add(a);

                }
                return a1;
            }else if (args.length == 3) {
                String a = "<number>";
                result.add(a);
                return result;
            }
        }
        // Null, not an empty list, is returned for unhandled positions and for other command
        // names.
        return null;
    }


}
