/*
 * Stores and applies per-character role-play stats for Bukkit players, kept in a YAML
 * configuration under keys of the form "<uuid>.<slot>.<field>". Each getter and setter first reads
 * "<uuid>.char" to pick the active slot, so switching that one value redirects every later read
 * and write; a missing slot reads as 0. Setters change only the in-memory configuration, and save
 * writes it to disk. Derived values such as health, walk speed and attack speed are computed from
 * the stored stats and pushed onto the live Player, and lvlUp can start a repeating Dolphin aura
 * task.
 */
package com.dorsaren.dd.functions;

import com.dorsaren.dd.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class functions {
    /**
     * Write failures are printed and swallowed, so callers never learn that the file was not
     * written.
     */
    public void save(YamlConfiguration toSave, File file){
        try {
            toSave.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Health is integer arithmetic with con/2 truncated; lvl 3 and con 14 give 20+3*(4+7-10)=23.
     * Both current and max are reset to that value, so the character is fully healed, and the game
     * bar is set to a full 20.
     */
    public void healthAdj(YamlConfiguration req, String UUID, Player p){
        //hp 20+lvl*(4+con/2-10).
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".health", (20+((new functions().getLvl(req,UUID))*(4+((new functions().getCon(req,UUID))/2)-10))));
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".maxhealth", (20+((new functions().getLvl(req,UUID))*(4+((new functions().getCon(req,UUID))/2)-10))));
        p.setHealth(20);
        p.setMaxHealth(20);
    }
    public void setStr(YamlConfiguration req, String UUID, Integer x){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".str", x);
    }
    public void setDex(YamlConfiguration req, String UUID, Integer x){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".dex", x);
    }
    public void setCon(YamlConfiguration req, String UUID, Integer x){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".con", x);
    }
    public void setInt(YamlConfiguration req, String UUID, Integer x){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".int", x);
    }
    public void setWis(YamlConfiguration req, String UUID, Integer x){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".wis", x);
    }
    public void setCha(YamlConfiguration req, String UUID, Integer x){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".cha", x);
    }
    /**
     * Each stat getter returns 0 when the field is absent, because YamlConfiguration.getInt falls
     * back to 0.
     */
    public int getStr(YamlConfiguration save, String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".str");
        return x;
    }
    public int getDex(YamlConfiguration save,String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".dex");
        return x;
    }
    public int getCon(YamlConfiguration save, String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".con");
        return x;
    }
    public int getInt(YamlConfiguration save,String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".int");
        return x;
    }
    public int getWis(YamlConfiguration save,String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".wis");
        return x;
    }
    public int getCha(YamlConfiguration save,String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".cha");
        return x;
    }
    public int getPoints(YamlConfiguration save,String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".points");
        return x;
    }
    public void setPoints(YamlConfiguration save, String UUID, Integer x){
        save
                .set(UUID+"."+save.getInt(UUID+".char")+".points", x);
    }
    public int getLvl(YamlConfiguration save, String UUID){
        int lvl=save.getInt(UUID+"."+save.getInt(UUID+".char")+".lvl");
        return lvl;
    }
    public void setLvl(YamlConfiguration save, String UUID, Integer x){
        save
                .set(UUID+"."+save.getInt(UUID+".char")+".lvl", x);
    }
    public int getExp(YamlConfiguration save, String UUID){
        int lvl=save.getInt(UUID+"."+save.getInt(UUID+".char")+".exp");
        return lvl;
    }
    public void setExp(YamlConfiguration save, String UUID, Integer x){
        save
                .set(UUID+"."+save.getInt(UUID+".char")+".exp", x);
    }
    /**
     * Reads players.yml straight from disk, so unsaved in-memory edits are not seen. A missing
     * name or surname appears as the text "null" in the result.
     */
    public String nameSurname(String uuid){
        File forma= new File(main.getPlugin().getDataFolder(), "players.yml");
        YamlConfiguration check= YamlConfiguration.loadConfiguration(forma);
        String name=check.getString(uuid+"."+check.getInt(uuid+".char")+".name");
        String surname=check.getString(uuid+"."+check.getInt(uuid+".char")+".surname");
        String namesurname=(name+" "+surname);
        return namesurname;
    }
    /**
     * Each level costs the current level times 500 exp, with leftover exp carried over. Starting
     * at level 1 with 1200 exp, one pass leaves 700 exp at level 2; 700 is below 1000, so the loop
     * stops with a=1.
     */
    public void lvlUp(YamlConfiguration req, String UUID, Entity p) {
        int lvladj = new functions().getLvl(req, UUID);
        int expadj = new functions().getExp(req, UUID);
        int a=0;
        if (expadj>=lvladj*500) {
            while(expadj>=lvladj*500) {
                // Exp and level are written on every pass, so the stored values match the local
                // counters whenever the loop ends.
                new functions().setExp(req,UUID, (expadj) - lvladj * 500);
                new functions().setLvl(req,UUID, lvladj + 1);
                expadj = expadj - lvladj * 500;
                lvladj = lvladj + 1;
                a = a + 1;
                if (expadj<lvladj*500) {
                    break;
                }
            }
            // One point for each level gained.
            p.sendMessage("§a§l(!) §aLevel up! +"+a+" point/s to use with /add");
            new functions().setPoints(req,UUID,new functions().getPoints(req,UUID)+a);
            // Every level-up past level 1 for a Dolphin starts a fresh aura task, and dolphinTasks
            // makes the previous one stop. The entity is cast to Player here, so this branch
            // expects a player.
            if (new functions().getLvl(req,UUID)>1)
                if (new functions().getRace(req,UUID).equalsIgnoreCase("DOLPHIN"))
                    new functions().lvl2abilityDolphin(UUID,(Player)p);
        }
    }
    /**
     * The passed configuration is replaced by a fresh load of players.yml, so only saved data
     * counts here. Both effects last 999999 ticks at amplifier 1 and are ambient, and water
     * breathing needs level 3 or more.
     */
    public void swimming(YamlConfiguration req, String UUID, Player p){
        File forma= new File(main.getPlugin().getDataFolder(), "players.yml");
        req= YamlConfiguration.loadConfiguration(forma);
        if (req.getString(UUID+"."+req.getInt(UUID+".char")+".race").equalsIgnoreCase("dolphin"))
            p.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE,999999,1,true));
        if (req.getString(UUID+"."+req.getInt(UUID+".char")+".race").equalsIgnoreCase("dolphin"))
            if (new functions().getLvl(req,UUID)>2)
            p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING,999999,1,true));
    }
    /**
     * This is set per functions instance, and the runnable below reads it, so each task sees the
     * id that was stored in the instance that scheduled it.
     */
    private int taskId;
    /**
     * The newest Dolphin task of each player; an older one cancels itself, so they don't stack.
     */
    private static final java.util.Map<String, Integer> dolphinTasks = new java.util.HashMap<>();

    public void lvl2abilityDolphin(String UUID, Player p) {
        // The first run comes after 20 ticks and then every 100 ticks. The 140-tick grace effect
        // outlasts that period by 40 ticks, so nearby players keep it without gaps.
        taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(main.getPlugin(), new Runnable() {
            @Override
            public void run() {
                {
                    for (Entity entity : p.getNearbyEntities(30, 30, 30))
                        if (entity.getType().toString().equalsIgnoreCase("PLAYER")) {
                            Player player=(Player)entity;
                            player.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE,140,1));
                        }
                    // The nearby scan runs before this check, so one last pass happens after the
                    // player leaves or a newer task starts.
                    if (!p.isOnline() || dolphinTasks.get(UUID) != taskId){
                        Bukkit.getServer().getScheduler().cancelTask(taskId);
                    }

                }
            }
            }, 20L, 5 * 20L);
        // This is registered right after scheduling. The first run is 20 ticks later on the server
        // thread, so the entry is present by the time the task checks it.
        dolphinTasks.put(UUID, taskId);
    }
    public String getRace(YamlConfiguration save,String UUID){
        String x;
        x=save.getString(UUID+"."+save.getInt(UUID+".char")+".race");
        return x;
    }
    /**
     * Hidden is stored as an int flag. setHidden below always writes 0.
     */
    public int getHidden(YamlConfiguration save,String UUID){
        int x;
        x=save.getInt(UUID+"."+save.getInt(UUID+".char")+".hidden");
        return x;
    }
    public void setHidden(YamlConfiguration req, String UUID){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".hidden", 0);
    }
    public void setMovementSpeed(YamlConfiguration req, String UUID, Player p){
        // The float modifier keeps the half point; dex 15 gives 2.5, so walk speed is 0.2525. Walk
        // speed only reaches the cap of 1 once dex is above 40.
        float x= new functions().getDex(req,UUID)/2F-5;
        //Dexterity modifier adds to walk speed; above 15 the speed is set to 1
        if (x<=15)
        p.setWalkSpeed(0.25F+x*0.001F);
        else p.setWalkSpeed(1);
        // This modifier uses integer division, so dex 15 gives 2 rather than 2.5, and base attack
        // speed becomes 4+0.4=4.4.
        int mod=(new functions().getDex(req,UUID)/2)-5;
        p.getAttribute(Attribute.GENERIC_ATTACK_SPEED).setBaseValue((4+(0.2*mod)));

    }
    public String getName(YamlConfiguration req, String UUID){
        String name=req.getString(UUID+"."+req.getInt(UUID+".char")+".name");
        return name;
    }
    public String getSurname(YamlConfiguration req, String UUID){
        String surname=req.getString(UUID+"."+req.getInt(UUID+".char")+".surname");
        return surname;
    }
    public String getClass(YamlConfiguration req, String UUID){
        String x=req.getString(UUID+"."+req.getInt(UUID+".char")+".class");
        return x;
    }
    /**
     * The class name and its hit die are written together to the same active slot.
     */
    public void setClass(YamlConfiguration req, String UUID, String name, int hitDie){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".class", name);
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".hitdie", hitDie);
    }
    public void setFightingStyle(YamlConfiguration req, String UUID, String style){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".fs", style);
    }
    public void setHealthDamage(YamlConfiguration req, String UUID, double x, Player p){
        // The damage is subtracted from stored health, not from the game bar, and the result stays
        // at 0 or above.
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".health", Math.max(0, new functions().getHealth(req,UUID)-x));
        double hpcalc;
        double getfromhp = new functions().getHealth(req,UUID);
        double getmaxhp= new functions().getMaxHealth(req,UUID);
        // The game bar always holds 20 points, so stored health is scaled to it; 30 of 60 stored
        // health gives 10 on the bar, and stored health stops at 0. A stored max of 0 gives a
        // non-finite value here.
        hpcalc= getfromhp/getmaxhp*20;
        p.setHealth(hpcalc);
    }
    public int getHealth(YamlConfiguration req, String UUID){
        int x;
        x = req.getInt(UUID+"."+ req.getInt(UUID+".char")+".health");
        return x;
    }
    public int getMaxHealth(YamlConfiguration req, String UUID){
        int x;
        x = req.getInt(UUID+"."+ req.getInt(UUID+".char")+".maxhealth");
        return x;
    }
    /**
     * This is the inverse of the scaling in setHealthDamage: a bar value of 10 with a stored max
     * of 60 stores 30. The result is written as a double even though getHealth reads it back as an
     * int.
     */
    public void setHealth(YamlConfiguration req, String UUID, double x){
        req
                .set(UUID+"."+req.getInt(UUID+".char")+".health", x/20*new functions().getMaxHealth(req,UUID));
    }

}
