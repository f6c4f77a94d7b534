/*
 * Runs a point-buy menu in which a player spends exactly 27 points on six attributes and luck,
 * then writes the scores to players.yml. All state lives in the menu's item stack amounts: slots
 * 0-6 hold the scores, 9-14 show modifiers, 36-42 count points spent per row, and 51 holds the
 * total. The start button in slot 47 checks the total and hands the scores to check. check reads
 * the player, id and luck points from fields set during the same click.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.items.items;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class pointbuyMenu implements Listener {
    /**
     * onInventoryClick and check share these fields. p and id are set on every click, luckPoints
     * only on a successful start, and players is loaded in check.
     */
    private YamlConfiguration players;
    private String id;
    private int luckPoints;
    private Player p;
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        p = (Player) event.getWhoClicked();
        id = p.getUniqueId().toString();
        do {
            if (!ChatColor.stripColor(event.getView().getTitle()).equalsIgnoreCase("point buy system")) return;
            // Cancelling every click in the menu keeps its items from being moved, so the stack
            // amounts stay usable as counters.
            event.setCancelled(true);
            // A click in the player's own inventory below the menu is no button.
            if (event.getCurrentItem() == null || !event.getInventory().equals(event.getClickedInventory())) return;
            // Only slot -1, the buttons in 18-24 and 26-33, start in 47, and the total in 51 pass
            // this filter. Slot 51 matches no case, so clicking it changes nothing.
            if (event.getSlot()<-1 || event.getSlot()>-1 && event.getSlot()<18 || event.getSlot()>24 && event.getSlot()<26 || event.getSlot()>33 && event.getSlot()<47 || event.getSlot()>47 && event.getSlot()<51 || event.getSlot()>51) return;

            switch (event.getSlot()){
                case 18,19,20,21,22,23 ->{ // up att buttons
                    // Raising a score costs 1 point per step from 8 up to 13 and 2 points per step
                    // to 14 and 15, so reaching 15 costs 9 points. A score of 15 or below 8
                    // matches no branch. Spending is not capped here; only start checks the total.
                    int f=event.getInventory().getItem(event.getSlot()-18).getAmount();
                    if (f==8){
                        f=event.getInventory().getItem(event.getSlot()-18).getAmount();
                        event.getInventory().getItem(event.getSlot()-18).setAmount(f+1); // att score
                        // While slot 51 holds the item named §cPoints, it is swapped for
                        // items.Total instead of being incremented. The luck branch adds 4 after
                        // the same swap, where an existing total gets 5.
                        if (event.getInventory().getItem(51).getItemMeta().getDisplayName().equals("§cPoints")) {
                            event.getInventory().setItem(51, items.Total);
                        }else{
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f+1); //total
                        }

                        // The first step replaces the row's tick in slots 36-41 with items.Points,
                        // and later steps raise its amount.
                        event.getInventory().setItem(event.getSlot()+18, items.Points); // tick
                    }else{
                        if (f<13 && f>8){
                            f=event.getInventory().getItem(event.getSlot()-18).getAmount();
                            event.getInventory().getItem(event.getSlot()-18).setAmount(f+1); // att score
                            // f is still the score before this step, so 10 to 11 shows Modifier1
                            // and 12 to 13 shows Modifier2 in slots 9-14.
                            if (f==10){
                                event.getInventory().setItem(event.getSlot()-9, items.Modifier1);
                            }
                            if (f==12){
                                event.getInventory().setItem(event.getSlot()-9, items.Modifier2);
                            }
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f+1); //total

                            f=event.getInventory().getItem(event.getSlot()+18).getAmount();
                            event.getInventory().getItem(event.getSlot()+18).setAmount(f+1); // tick
                        } else if (f==13 || f==14){ //max 15
                            // 14 to 15 shows Modifier3, while 13 to 14 keeps Modifier2.
                            if (f==14){
                                event.getInventory().setItem(event.getSlot()-9, items.Modifier3);
                            }


                            f=event.getInventory().getItem(event.getSlot()-18).getAmount();
                            event.getInventory().getItem(event.getSlot()-18).setAmount(f+1); // att score

                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f+2); //total

                            f=event.getInventory().getItem(event.getSlot()+18).getAmount();
                            event.getInventory().getItem(event.getSlot()+18).setAmount(f+2); // tick
                        }
                    }

                }

                case 24 ->{ //luck up
                    // Slot 42 holds luck points. The first purchase happens while slot 42 shows
                    // the item named §cPoints; it costs 5 and leaves the luck score in slot 6
                    // alone. Each later purchase adds 1 to slot 6, up to 3, for another 5 points,
                    // so luck 3 takes 15 points.
                    if (event.getInventory().getItem(42).getItemMeta().getDisplayName().equals("§cPoints")) { //if no points
                        if (event.getInventory().getItem(51).getItemMeta().getDisplayName().equals("§cPoints")) {
                            event.getInventory().setItem(51, items.Total);
                            int f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f+4);
                        }else{
                            int f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f+5);
                        }

                        event.getInventory().setItem(42, items.Points); // TICK
                        int f=event.getInventory().getItem(42).getAmount();
                        event.getInventory().getItem(42).setAmount(f+4);
                    } else {
                        if (event.getInventory().getItem(6).getAmount()<3){
                            int f=event.getInventory().getItem(6).getAmount();
                            event.getInventory().getItem(6).setAmount(f+1); //score
                            f=event.getInventory().getItem(42).getAmount();
                            event.getInventory().getItem(42).setAmount(f+5); // luck points
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f+5); // total
                        }

                    }
                }

                case 26 -> { //reset
                    // Restores the starting items for all seven scores, the six modifiers, the
                    // ticks and luck points in 36-42, and the zero total.
                    event.getInventory().setItem(0, items.Str); // Str
                    event.getInventory().setItem(1, items.Dex); // Dex
                    event.getInventory().setItem(2, items.Con); // Con
                    event.getInventory().setItem(3, items.Int); // Int
                    event.getInventory().setItem(4, items.Wis); // Wis
                    event.getInventory().setItem(5, items.Cha); // Cha
                    event.getInventory().setItem(6, items.lck); // Luck

                    for (int i=9; i<15; i++){
                        event.getInventory().setItem(i, items.Modifier); // modifiers
                    }

                    for (int i=36; i<43; i++){
                        event.getInventory().setItem(i, items.Zero); // zero
                    }

                    event.getInventory().setItem(51, items.TotalZero); //total
                }
                case 27,28,29,30,31,32 ->{ //down att buttons
                    // The down buttons mirror the up buttons, with the score at slot-27, the
                    // modifier at slot-18 and the tick at slot+9. Each step refunds what raising
                    // to that score cost.
                    int f=event.getInventory().getItem(event.getSlot()-27).getAmount();
                    // Lowering from 9 to 8 refunds 1 point. When the total reaches 0, slot 51 goes
                    // back to items.TotalZero.
                    if (f==9){ //min value is 8
                        event.getInventory().getItem(event.getSlot()-27).setAmount(f-1); // att score
                        event.getInventory().setItem(event.getSlot()+9, items.Zero); // zero
                        //remove point
                        if (event.getInventory().getItem(51).getAmount()==1){
                            event.getInventory().setItem(51, items.TotalZero); // TOTAL
                        }else{
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f-1);
                        }

                    }else{
                        // Lowering from 11, 13 and 15 puts back the modifier that raising to
                        // that score replaced.
                        if (f>9 && f<14){
                            if (f==13){
                                event.getInventory().setItem(event.getSlot()-18, items.Modifier1); // modifier
                            }
                            if (f==11){
                                event.getInventory().setItem(event.getSlot()-18, items.Modifier); // modifier
                            }

                            event.getInventory().getItem(event.getSlot()-27).setAmount(f-1); // att score
                            //remove points
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f-1);
                            f=event.getInventory().getItem(event.getSlot()+9).getAmount();
                            event.getInventory().getItem(event.getSlot()+9).setAmount(f-1); // tick
                        } else if (f==14 || f==15){
                            if (f==15){
                                event.getInventory().setItem(event.getSlot()-18, items.Modifier2); // modifier
                            }
                            event.getInventory().getItem(event.getSlot()-27).setAmount(f-1); // att score
                            //remove points
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f-2);
                            f=event.getInventory().getItem(event.getSlot()+9).getAmount();
                            event.getInventory().getItem(event.getSlot()+9).setAmount(f-2); // tick
                        }
                    }

                }

                case 33 ->{ //luck down
                    // Lowering luck 1 with exactly 5 luck points undoes the first purchase. Slot
                    // 42 returns to items.Zero and the total loses 5, turning back into
                    // items.TotalZero when it was exactly 5. Above luck 1, each step refunds 5;
                    // otherwise nothing changes.
                    int f=event.getInventory().getItem(6).getAmount();
                    if (f==1 && event.getInventory().getItem(42).getAmount()==5){ //if no points
                        event.getInventory().setItem(42, items.Zero); // TICK
                        //remove points
                        if (event.getInventory().getItem(51).getAmount()==5){
                            event.getInventory().setItem(51, items.TotalZero); // TOTAL
                        }else{
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f-5);
                        }


                    } else {
                        if (f>1){
                            event.getInventory().getItem(6).setAmount(f-1); //score
                            f=event.getInventory().getItem(42).getAmount();
                            event.getInventory().getItem(42).setAmount(f-5); // luck points
                            f=event.getInventory().getItem(51).getAmount();
                            event.getInventory().getItem(51).setAmount(f-5);
                        }

                    }
                }
            }
            if (event.getSlot()!=47) break;
            if (event.getSlot()==47){ // start
                // Start proceeds only when the total is exactly 27. Otherwise the menu closes and
                // nothing is saved.
                if (event.getInventory().getItem(51).getAmount()!=27){
                    p.sendMessage("§c§l(!) §c You have to spend 27 points");
                    p.closeInventory();
                }else{
                    // The luck points are stored before check() runs, because check() reads them
                    // from luckPoints.
                    luckPoints=event.getInventory().getItem(42).getAmount();
                    // Slots 0-6 are passed in check's parameter order: str, dex, con, intel, wis,
                    // cha, lck.
                    check(event.getInventory().getItem(0).getAmount(), event.getInventory().getItem(1).getAmount(), event.getInventory().getItem(2).getAmount(), event.getInventory().getItem(3).getAmount(), event.getInventory().getItem(4).getAmount(), event.getInventory().getItem(5).getAmount(), event.getInventory().getItem(6).getAmount());
                    p.closeInventory();
                    p.sendMessage("§l§a(!) §a changes applied successfully");
                }


            }

        }while(event.getSlot()!=47);



    }
    /**
     * Loads players.yml, stores the six attributes through the functions setters and sets
     * confirmed to 1. lck is written directly only when luckPoints is above 4. Then healthAdj is
     * called, the file is saved, and setMovementSpeed runs with the same config and player.
     */
    public void check(int str, int dex, int con, int intel, int wis, int cha, int lck) {
        File fplayers = new File(main.getPlugin().getDataFolder(), "players.yml");
        players = YamlConfiguration.loadConfiguration(fplayers);
        new functions().setStr(players,id,str);
        new functions().setDex(players,id,dex);
        new functions().setCon(players,id,con);
        new functions().setInt(players,id,intel);
        new functions().setWis(players,id,wis);
        new functions().setCha(players,id,cha);
        if (luckPoints>4) {
            // The path is <uuid>.<value of <uuid>.char>.lck, the same per-character layout the
            // other handlers read race from.
            players.set(id + "." + (players.getInt(id + ".char")) + ".lck", lck);
        }
        players.set(id+"."+(players.getInt(id+".char"))+".confirmed",1);
        new functions().healthAdj(players,id,p);
        new functions().save(players,fplayers);
        new functions().setMovementSpeed(players,id,p);



    }
}
