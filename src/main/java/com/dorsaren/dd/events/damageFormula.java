package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Adjusts melee damage from both sides: the attacker's level or strength raises it, and the
 * target's level or constitution lowers it. A mob attacker with no level in its name adds nothing;
 * any other exception from the parsing or lookups ends the handler, keeping whatever damage was
 * already set.
 */
public class damageFormula implements Listener {
    @EventHandler

    public void damage(EntityDamageByEntityEvent e){
        try{
            try{
                try{
                    if (e.getDamager().getType().toString()!="PLAYER"){
                        try {
                        // Mob level comes from the digits in its custom name. Once the non-digits
                        // are gone, the next two lines drop the first and last digit of that run,
                        // so "[123]" becomes "123" and then "2".
                        String f1 = e.getDamager().getCustomName().replaceAll("[^0-9]", ""); //remove non digits
                        // The digits are now one unbroken run, so the only word boundaries are at
                        // its two ends.
                        f1 = f1.replaceAll("\\b[0-9]","");//remove char if first
                        f1 = f1.replaceAll("[0-9]\\b","");//remove char if last

                        // A one- or two-digit name leaves an empty string here, and a mob with no
                        // name throws above; either way the mob adds nothing and the target's
                        // steps below still run.
                        int f = Integer.parseInt(f1);
                        // Integer division, so mob levels 0 to 4 add nothing and level 10 adds 2.
                        e.setDamage(e.getDamage()+(f/5));
                        } catch (NullPointerException | NumberFormatException ignored) {}
                    } else {
                        File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
                        YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
                        // Player attackers add half their strength, rounded down.
                        int f = new functions().getStr(players,e.getDamager().getUniqueId().toString());
                        e.setDamage(e.getDamage()+(f/2));

                    }
                    if (e.getEntityType().toString()!="PLAYER"){
                        String f1 = e.getEntity().getCustomName().replaceAll("[^0-9]", ""); //remove non digits
                        f1 = f1.replaceAll("\\b[0-9]","");//remove char if first
                        f1 = f1.replaceAll("[0-9]\\b","");//remove char if last

                        // A mob with no custom name throws NullPointerException on the line above;
                        // the attacker bonus already applied is kept.
                        int f = Integer.parseInt(f1);
                        e.setDamage(e.getDamage()-(f/8));
                        // A levelled mob always takes at least 1 damage.
                        if (e.getDamage()<=0){
                            e.setDamage(1);
                        }
                    } else {
                        File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
                        YamlConfiguration players = YamlConfiguration.loadConfiguration(fplayers);
                        int f = new functions().getCon(players,e.getEntity().getUniqueId().toString());
                        // Player targets lose a quarter of their constitution from the damage, and
                        // the result is floored at 0.
                        e.setDamage(e.getDamage()-(f/4));
                        if (e.getDamage()<=0){
                            e.setDamage(0);
                        }
                        // The final damage is also written to the stored health before the file is
                        // saved.
                        new functions().setHealthDamage(players,e.getEntity().getUniqueId().toString(),e.getDamage(), (Player) e.getEntity());
                        new functions().save(players,fplayers);

                    }

                }catch (ArithmeticException ignored){

                }
            }catch (NullPointerException ignored){}




        }catch (NumberFormatException ignored){
        }
    }
}
