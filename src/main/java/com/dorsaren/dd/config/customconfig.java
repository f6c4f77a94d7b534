package com.dorsaren.dd.config;

import com.dorsaren.dd.main;

import java.io.File;
import java.io.IOException;

/**
 * Built while main's fields are initialised, before onEnable: makes sure the data folder and its
 * players.yml exist, so every later load finds the file.
 */
public class customconfig {
    public customconfig(main plugin) {
        File file = new File(plugin.getDataFolder(), "players.yml");
        if (!file.exists()) {
            try {
                // The folder is created first, because createNewFile fails when its parent
                // directory does not exist.
                plugin.getDataFolder().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                // A failure is only printed, and the plugin goes on loading without the file.
                e.printStackTrace();
            }
        }
    }
}
