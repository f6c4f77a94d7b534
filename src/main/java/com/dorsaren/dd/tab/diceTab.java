/*
 * Supplies tab completions for the dice, diceadvantage and dicedisadvantage commands. The first
 * argument is offered die sizes from one list, and the second is offered ability names plus
 * initiative from another. Both lists are filled once on first use and matched by lowercase
 * prefix, and other positions return null.
 */
package com.dorsaren.dd.tab;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class diceTab implements TabCompleter {
    List<String> arguments = new ArrayList<>();
    List<String> arguments1 = new ArrayList<>();
    @Override
    public List<String> onTabComplete(CommandSender s, Command cmd, String label, String[] args){
        if (arguments.isEmpty()) {
            arguments.add("dexterity");
            arguments.add("strength");
            arguments.add("constitution");
            arguments.add("intelligence");
            arguments.add("wisdom");
            arguments.add("charisma");
            arguments.add("initiative");
        }
        // arguments1 holds the die-size choices for the first argument, including a "<sides>"
        // hint.
        if(arguments1.isEmpty()){
            arguments1.add("4");
            arguments1.add("8");
            arguments1.add("12");
            arguments1.add("20");
            arguments1.add("<sides>");
        }
        List<String> a1 = new ArrayList<>();
        List<String> result= new ArrayList<>();
        if (cmd.getName().equalsIgnoreCase("dice") || cmd.getName().equalsIgnoreCase("diceadvantage") || cmd.getName().equalsIgnoreCase("dicedisadvantage")) {
            if (args.length == 1) {
                for (String a : arguments1) {
                    // These are plain string prefixes, so typing "1" offers only "12", and
                    // "<sides>" shows when the argument is empty or starts with "<".
                    if (a.startsWith(args[0].toLowerCase()))
                        a1.add(a);

                }
                return a1;
            }else if (args.length == 2) {
                for (String a : arguments) {
                    if(a.startsWith(args[1].toLowerCase()))
                        result.add(a);
                }
                return result;
            }
        }
        return null;
    }


}
