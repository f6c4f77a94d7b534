/*
 * Gives foxes above level 1 a charged jump. Sneaking starts a repeating task that, after three
 * checks, announces the jump and launches the player upward once they stop sneaking. The player
 * and the task id live in fields shared by the sneak handler and the task. The task sets taskId
 * back to 0 when it ends, so a later sneak can start a new one.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class crouching implements Listener{

    private YamlConfiguration yamlConfiguration;
    /**
     * 0 means no charge task is running; otherwise it holds the scheduler's id for that task.
     */
    int taskId = 0;
    private String id;
    private Player p;

    @EventHandler
    public void crouching(PlayerToggleSneakEvent e){
        File file = new File(main.getPlugin().getDataFolder(),"players.yml");
        this.yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        id = e.getPlayer().getUniqueId().toString();
        if(new functions().getLvl(this.yamlConfiguration,id) > 1 && new functions().getRace(this.yamlConfiguration,id).equalsIgnoreCase("FOX")) {
            // Only one charge task at a time; a new sneak while one runs is ignored, and the
            // charging player is kept until it ends.
            if(taskId == 0){
                p = e.getPlayer();
                running();
            }
        }
    }


    public void running(){
        // Starts at once and repeats every 10 ticks. The first three runs, at ticks 0, 10 and 20,
        // cancel without a jump if sneaking stopped. From tick 30 on, the player is told once, and
        // the next run that finds sneaking released sets vertical velocity to 0.6. runs and
        // announced belong to this one task.
        taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(main.getPlugin(), new Runnable() {
            int runs = 0;
            int announced = 0;
            @Override
            public void run() {
                if(runs < 3){
                    if(!p.isSneaking()){
                        Bukkit.getServer().getScheduler().cancelTask(taskId);
                        taskId = 0;
                    }
                    runs++;
                }
                else {
                    if(announced == 0){
                        announced = 1;
                        p.sendMessage("Jump ready!");
                    }
                    if(!p.isSneaking()){
                        // when sneak is released
                        p.setVelocity(p.getVelocity().setY(0.6));
                        Bukkit.getServer().getScheduler().cancelTask(taskId);
                        taskId = 0;
                    }
                }

            }
        }, 0L, 10L);
    }
}
