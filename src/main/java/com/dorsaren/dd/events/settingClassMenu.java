package com.dorsaren.dd.events;

import com.dorsaren.dd.functions.functions;
import com.dorsaren.dd.main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * The chosen slot and player are kept in fields between onInventoryClick and check().
 */
public class settingClassMenu implements Listener {

    /**
     * Each click overwrites these fields before check() runs.
     */
    private YamlConfiguration yamlConfiguration;
    private String id;
    private int slot;
    private Player p;

    // Sets the character's class.
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The clicker is cast to Player before the title is checked, so this runs for every
        // inventory click.
        p = (Player) event.getWhoClicked();
        id = p.getUniqueId().toString();

        // To prevent clicking on the corners.
        // 0, 2, 4, 6, 8 | 9, 10, 12, 14, 16 | 17.
        if (ChatColor.stripColor(event.getView().getTitle()).equalsIgnoreCase("CLass selection")) {
            event.setCancelled(true);
            // Cancelling comes first, so clicks on empty slots, and in the player's own inventory
            // below the menu, are blocked too.
            if(event.getCurrentItem() == null || !event.getInventory().equals(event.getClickedInventory())) {
                return;
            }
            // To make it so the slots can only be triggered by the class option, not the indexes.
            if(event.getSlot() < -1 || event.getSlot() == 0 || event.getSlot() == 2 || event.getSlot() == 4 || event.getSlot() == 6 || event.getSlot() == 8 || event.getSlot() == 9 || event.getSlot() == 10 || event.getSlot() == 12 || event.getSlot() == 14 || event.getSlot() == 16 || event.getSlot() == 17) {
                return;
            }
            slot = event.getSlot();

            // Slot -1 and slots 18 and above pass the filter but match no case, so nothing happens
            // for them.
            switch(slot) {
                // Every class slot loads, sets and saves the same way; only slots 1 and 3 map to a
                // class in check().
                case 1: {check(); p.closeInventory(); break;}
                case 3: {check(); p.closeInventory(); break;}
                case 5: {check(); p.closeInventory(); break;}
                case 7: {check(); p.closeInventory(); break;}
                case 11: {check(); p.closeInventory(); break; }
                case 13: {check(); p.closeInventory(); break; }
                case 15: {check(); p.closeInventory(); break; }
            }

            // The message is sent only for the slots that check() assigns a class to.
            if (event.getSlot() == 1 || event.getSlot() == 3) {
                p.sendMessage("§a§l(!) §aClass chosen succesfully");
            }
        }
    }

    /**
     * Slots 5, 7, 11, 13 and 15 still reload the file, recalculate health, save and set speed,
     * with no class change.
     */
    public void check() {
        // Creating the YamlConfiguration and the file (players.yml)
        File file = new File(main.getPlugin().getDataFolder(), "players.yml");
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);

        // To set it to the chosen class.
        if (slot == 3) { new functions().setClass(yamlConfiguration, id, "Monk", 8); }
        // setClass receives the class name and a number: 10 for Fighter, 8 for Monk.
        if (slot == 1) { new functions().setClass(yamlConfiguration, id, "Fighter", 10); }
        // Max health is recalculated after the class is set, then saved, and only after the save
        // is movement speed applied.
        new functions().healthAdj(yamlConfiguration, id, p);
        new functions().save(yamlConfiguration, file);
        new functions().setMovementSpeed(yamlConfiguration, id, p);
    }
}
