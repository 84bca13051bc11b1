/*
 * Holds menu.yml from the plugin's data folder in static fields; MapsGUI reads its
 * Menu.<button>.Material and Data keys. setup must run before get, save or reload, and it creates
 * an empty file when none exists before loading it.
 */
package com.cyvalia.coopmaps.coopmaps.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MenuConfig {

    private static File file;
    private static FileConfiguration menuConfig;

    public static void setup(){
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("CoopMaps").getDataFolder(), "menu.yml");
        if(!file.exists()){
            try{
                file.createNewFile();
            }
            catch(IOException e){

            }
        }
        menuConfig = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get(){
        return menuConfig;
    }

    public static void save(){
        try{
            menuConfig.save(file);
        }
        catch(IOException e){

        }
    }

    public static void reload(){
        // Replaces the in-memory config with the file's contents, so edits not yet saved are lost.
        menuConfig = YamlConfiguration.loadConfiguration(file); //whole file
    }
}
