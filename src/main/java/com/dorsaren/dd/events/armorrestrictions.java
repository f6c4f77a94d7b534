/*
 * Keeps players from wearing iron, diamond or netherite armour unless their active character's
 * constitution reaches 12, 14 or 20. Each handler reloads players.yml, reads that score, and
 * cancels the action with a warning when the armour is above it. Inventory clicks are checked for
 * shift-clicks, number keys and cursor placement on armour slots 36 to 39. A delayed task then
 * strips any such armour that still ended up worn. Dispenser fitting and right-click equipping are
 * checked too.
 */
package com.dorsaren.dd.events;

import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseArmorEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class armorrestrictions implements Listener{

    /**
     * Overwritten on each handler call; each handler reads its score from the values it has just
     * set.
     */
    private YamlConfiguration yamlConfiguration;
    private String id;

    /**
     * Runs several independent checks on one click, and any of them may cancel it; each null-prone
     * block has its own try, so a NullPointerException in one does not stop the next.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player p = (Player)e.getWhoClicked();
        id = p.getUniqueId().toString();
        File file = new File(main.getPlugin().getDataFolder(),"players.yml");
        this.yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        // Reads the active character number from <uuid>.char, then that character's con; with char
        // 1 and con 8 the key is <uuid>.1.con and g is 8. A missing key reads as 0, which fails
        // every armour threshold.
        int g = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".con");
        // Slot index within the clicked inventory; for the player's inventory, 36 to 39 are boots,
        // leggings, chestplate and helmet, as the checks below pair them.
        int c = e.getSlot();
        // The hotbar key pressed, 0 to 8, or -1 when the click was not a number key.
        int f = e.getHotbarButton();
        // A click outside any inventory, or on an empty slot, can give null from
        // getClickedInventory or getCurrentItem; the empty catch lets the handler go on.
        try{
            // Shift + Click
            if (e.isShiftClick() && c < 36 && c >= 0){
                // Only the player's own inventory counts, where slots 0 to 35 are the hotbar and
                // main storage.
                if(e.getClickedInventory().getHolder().equals(p)){
                    // A shift-click on an item of the hotbar or the main inventory sends armour
                    // straight to its armour slot, so only the item's type and the constitution
                    // score decide.
                    if (((e.getCurrentItem().getType().equals(Material.DIAMOND_CHESTPLATE) || e.getCurrentItem().getType().equals(Material.DIAMOND_BOOTS) || e.getCurrentItem().getType().equals(Material.DIAMOND_HELMET) || e.getCurrentItem().getType().equals(Material.DIAMOND_LEGGINGS)) && g < 14) || ((e.getCurrentItem().getType().equals(Material.IRON_CHESTPLATE) || e.getCurrentItem().getType().equals(Material.IRON_LEGGINGS) || e.getCurrentItem().getType().equals(Material.IRON_HELMET) || e.getCurrentItem().getType().equals(Material.IRON_BOOTS)) && g < 12) || ((e.getCurrentItem().getType().equals(Material.NETHERITE_CHESTPLATE) || e.getCurrentItem().getType().equals(Material.NETHERITE_LEGGINGS) || e.getCurrentItem().getType().equals(Material.NETHERITE_HELMET) || e.getCurrentItem().getType().equals(Material.NETHERITE_BOOTS)) && g < 20)){
                        // Example: con 13 passes the iron test (13 < 12 is false) but fails
                        // diamond (13 < 14), so a diamond helmet is refused and an iron one goes
                        // through.
                        e.setCancelled(true);
                        p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                    }

                }
            }
        }catch (NullPointerException nullPointerException){

        }
        //  Number 1-9 Key
        if (f != -1 && c < 40 && c > 35 && p.equals(e.getClickedInventory().getHolder())) {
            // A number key pressed over an armour slot swaps hotbar slot f into slot c, so the
            // hotbar item is what would be worn.
            try{
                // getItem gives null for an empty hotbar slot and getType on it throws; the catch
                // below then skips this check.
                Material d = e.getClickedInventory().getItem(f).getType();
                if (d != null) {
                    // && binds tighter than ||, so each threshold applies only to its own material
                    // group. The item must also match the slot, so a diamond chestplate tested
                    // against slot 37 is not refused by this check.
                    if (((d.equals(Material.DIAMOND_CHESTPLATE) && c == 38) || (d.equals(Material.DIAMOND_BOOTS) && c == 36) || (d.equals(Material.DIAMOND_HELMET) && c == 39) || (d.equals(Material.DIAMOND_LEGGINGS) && c == 37)) && g < 14 || ((d.equals(Material.IRON_CHESTPLATE) && c == 38) || (d.equals(Material.IRON_BOOTS) && c == 36) || (d.equals(Material.IRON_HELMET) && c == 39) || (d.equals(Material.IRON_LEGGINGS) && c == 37)) && g < 12 || ((d.equals(Material.NETHERITE_CHESTPLATE) && c == 38) || (d.equals(Material.NETHERITE_BOOTS) && c == 36) || (d.equals(Material.NETHERITE_HELMET) && c == 39) || (d.equals(Material.NETHERITE_LEGGINGS) && c == 37)) && g < 20) {
                        e.setCancelled(true);
                        p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                    }
                }
            }catch (NullPointerException nullPointerException){

            }
        }
        try{
            // Covers a plain left or right click that puts the cursor item into an armour slot.
            // The null tests come before getHolder().equals, so clicks outside an inventory fall
            // through quietly.
            if (e.getClickedInventory() != null && e.getAction() != null && e.getClickedInventory().getHolder() != null && e.getCursor() != null && (e.isLeftClick() || e.isRightClick()) && e.getClickedInventory().getHolder().equals(p)) {
                //Boots
                if (e.getSlot() == 36) {
                    // Only the material and this one slot are compared; an iron chestplate on the
                    // cursor over slot 36 is not matched here.
                    if ((e.getCursor().getType().equals(Material.IRON_BOOTS) && g < 12) || (e.getCursor().getType().equals(Material.NETHERITE_BOOTS) && g < 20) || (e.getCursor().getType().equals(Material.DIAMOND_BOOTS) && g < 14)) {
                        e.setCancelled(true);
                        p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                    }
                }
                //Legs
                if (e.getSlot() == 37) {
                    if ((e.getCursor().getType().equals(Material.IRON_LEGGINGS) && g < 12) || (e.getCursor().getType().equals(Material.NETHERITE_LEGGINGS) && g < 20) || (e.getCursor().getType().equals(Material.DIAMOND_LEGGINGS) && g < 14)) {
                        e.setCancelled(true);
                        p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                    }
                }
                //ChestPlate
                if (e.getSlot() == 38) {
                    if ((e.getCursor().getType().equals(Material.IRON_CHESTPLATE) && g < 12) || (e.getCursor().getType().equals(Material.NETHERITE_CHESTPLATE) && g < 20) || (e.getCursor().getType().equals(Material.DIAMOND_CHESTPLATE) && g < 14)) {
                        e.setCancelled(true);
                        p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                    }
                }
                //Helmet
                if (e.getSlot() == 39) {
                    if ((e.getCursor().getType().equals(Material.IRON_HELMET) && g < 12) || (e.getCursor().getType().equals(Material.NETHERITE_HELMET) && g < 20) || (e.getCursor().getType().equals(Material.DIAMOND_HELMET) && g < 14)) {
                        e.setCancelled(true);
                        p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                    }
                }
            }
        }catch(NullPointerException nullPointerException){

        }
        // Runs 60 ticks later, about three seconds, to catch armour equipped by a path the checks
        // above missed, when the player's own inventory was clicked. It uses the g read at click
        // time.
        if (e.getClickedInventory() == null || !p.equals(e.getClickedInventory().getHolder())) return;
        // The Runnable keeps e, p and g, and looks the inventory up through the event again when
        // it runs.
        Bukkit.getScheduler().runTaskLater(main.getPlugin(), new Runnable() {
            @Override
            public void run() {
                try {
                    //Boots
                    if (e.getClickedInventory().getItem(36) != null) {
                        // Example: con 13 with diamond boots in slot 36 meets 13 < 14, so the
                        // boots are taken off.
                        if ((e.getClickedInventory().getItem(36).getType().equals(Material.DIAMOND_BOOTS) && g < 14) || (e.getClickedInventory().getItem(36).getType().equals(Material.NETHERITE_BOOTS) && g < 20) || (e.getClickedInventory().getItem(36).getType().equals(Material.IRON_BOOTS) && g < 12)) {
                            ItemStack armour = e.getClickedInventory().getItem(36);
                            // The slot is emptied before the item is placed elsewhere, so the
                            // armour is not held in two slots at once.
                            e.getClickedInventory().setItem(36, null);
                            // firstEmpty returns -1 when no slot is free, and the armour is then
                            // dropped at the player's location instead.
                            if (e.getClickedInventory().firstEmpty() != -1) {
                                e.getClickedInventory().setItem(e.getClickedInventory().firstEmpty(), armour);
                            } else {
                                p.getLocation().getWorld().dropItemNaturally(p.getLocation(), armour);
                            }
                            p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                        }
                    }
                    //Legs
                    if (e.getClickedInventory().getItem(37) != null) {
                        if ((e.getClickedInventory().getItem(37).getType().equals(Material.DIAMOND_LEGGINGS) && g < 14) || (e.getClickedInventory().getItem(37).getType().equals(Material.NETHERITE_LEGGINGS) && g < 20) || (e.getClickedInventory().getItem(37).getType().equals(Material.IRON_LEGGINGS) && g < 12)) {
                            ItemStack armour = e.getClickedInventory().getItem(37);
                            e.getClickedInventory().setItem(37, null);
                            if (e.getClickedInventory().firstEmpty() != -1) {
                                e.getClickedInventory().setItem(e.getClickedInventory().firstEmpty(), armour);
                            } else {
                                p.getLocation().getWorld().dropItemNaturally(p.getLocation(), armour);
                            }
                            p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                        }
                    }
                    //ChestPlate
                    if (e.getClickedInventory().getItem(38) != null) {
                        if ((e.getClickedInventory().getItem(38).getType().equals(Material.DIAMOND_CHESTPLATE) && g < 14) || (e.getClickedInventory().getItem(38).getType().equals(Material.NETHERITE_CHESTPLATE) && g < 20) || (e.getClickedInventory().getItem(38).getType().equals(Material.IRON_CHESTPLATE) && g < 12)) {
                            ItemStack armour = e.getClickedInventory().getItem(38);
                            e.getClickedInventory().setItem(38, null);
                            if (e.getClickedInventory().firstEmpty() != -1) {
                                e.getClickedInventory().setItem(e.getClickedInventory().firstEmpty(), armour);
                            } else {
                                p.getLocation().getWorld().dropItemNaturally(p.getLocation(), armour);
                            }
                            p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                        }
                    }
                    //Helmet
                    if (e.getClickedInventory().getItem(39) != null) {
                        // The four slot checks are independent, so several pieces can be removed
                        // in one run.
                        if ((e.getClickedInventory().getItem(39).getType().equals(Material.DIAMOND_HELMET) && g < 14) || (e.getClickedInventory().getItem(39).getType().equals(Material.NETHERITE_HELMET) && g < 20) || (e.getClickedInventory().getItem(39).getType().equals(Material.IRON_HELMET) && g < 12)) {
                            ItemStack armour = e.getClickedInventory().getItem(39);
                            e.getClickedInventory().setItem(39, null);
                            if (e.getClickedInventory().firstEmpty() != -1) {
                                e.getClickedInventory().setItem(e.getClickedInventory().firstEmpty(), armour);
                            } else {
                                p.getLocation().getWorld().dropItemNaturally(p.getLocation(), armour);
                            }
                            p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
                        }
                    }
                }catch (NullPointerException nullPointerException){}
            }
        }, 60L);

    }

    /**
     * Stops a dispenser from fitting armour onto a player whose constitution is below that
     * armour's threshold.
     */
    @EventHandler
    public void dispense(BlockDispenseArmorEvent e){
        try {


        // Only a player has a constitution; armour put on any other entity is left alone.
        if (!(e.getTargetEntity() instanceof Player)) return;
        Player p = (Player) e.getTargetEntity();
        id = p.getUniqueId().toString();
        File file = new File(main.getPlugin().getDataFolder(),"players.yml");
        this.yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        // Same lookup as for clicks: the active character's con, or 0 if absent.
        int g = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".con");
        // Only dispenser blocks are checked, and getItem is tested for null before its type is
        // read.
        if(e.getBlock().getType().equals(Material.DISPENSER) && e.getItem() != null){

        if (((e.getItem().getType().equals(Material.DIAMOND_CHESTPLATE) || e.getItem().getType().equals(Material.DIAMOND_BOOTS) || e.getItem().getType().equals(Material.DIAMOND_HELMET) || e.getItem().getType().equals(Material.DIAMOND_LEGGINGS)) && g < 14) || ((e.getItem().getType().equals(Material.IRON_CHESTPLATE) || e.getItem().getType().equals(Material.IRON_LEGGINGS) || e.getItem().getType().equals(Material.IRON_HELMET) || e.getItem().getType().equals(Material.IRON_BOOTS)) && g < 12) || ((e.getItem().getType().equals(Material.NETHERITE_CHESTPLATE) || e.getItem().getType().equals(Material.NETHERITE_LEGGINGS) || e.getItem().getType().equals(Material.NETHERITE_HELMET) || e.getItem().getType().equals(Material.NETHERITE_BOOTS)) && g < 20)) {
                // Cancelling stops the armour from being put on the player.
                e.setCancelled(true);
                p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
        }
       }}catch(NullPointerException nullPointerException){

        }
    }

    /**
     * Right-clicking with armour in either hand equips it, so it is cancelled here; the event's
     * item is the one in the hand that clicked.
     */
    @EventHandler
    public void right (PlayerInteractEvent e){
        // Any NullPointerException, such as from an empty hand, ends the handler with nothing
        // cancelled.
        try {


        // getClickedBlock is null for clicks in the air, which the first test lets through; only
        // clicks on an ARMOR_STAND block are skipped.
        if (e.getClickedBlock() == null || !(e.getClickedBlock().getType().equals(Material.ARMOR_STAND))){
           // Right Click
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            Player p = e.getPlayer();
            id = p.getUniqueId().toString();
            File file = new File(main.getPlugin().getDataFolder(),"players.yml");
            this.yamlConfiguration = YamlConfiguration.loadConfiguration(file);
            int g = this.yamlConfiguration.getInt(id + "." + this.yamlConfiguration.getInt(id + ".char") + ".con");
            // getItem is null when the hand is empty, so getType throws and the catch ends the
            // handler.
            if (e.getItem().getType() != null) {


            // Same thresholds as the click checks: iron 12, diamond 14, netherite 20. Here any
            // armour piece counts, since it is not placed into a chosen slot.
            if (((e.getItem().getType().equals(Material.DIAMOND_CHESTPLATE) || e.getItem().getType().equals(Material.DIAMOND_BOOTS) || e.getItem().getType().equals(Material.DIAMOND_HELMET) || e.getItem().getType().equals(Material.DIAMOND_LEGGINGS)) && g < 14) || ((e.getItem().getType().equals(Material.IRON_CHESTPLATE) || e.getItem().getType().equals(Material.IRON_LEGGINGS) || e.getItem().getType().equals(Material.IRON_HELMET) || e.getItem().getType().equals(Material.IRON_BOOTS)) && g < 12) || ((e.getItem().getType().equals(Material.NETHERITE_CHESTPLATE) || e.getItem().getType().equals(Material.NETHERITE_LEGGINGS) || e.getItem().getType().equals(Material.NETHERITE_HELMET) || e.getItem().getType().equals(Material.NETHERITE_BOOTS)) && g < 20)) {
                e.setCancelled(true);
                p.sendMessage("§c§l(!) §c Your constitution attribute is too low!");
            }}
        }
    }}catch(NullPointerException nullPointerException){

        }
    }

}
