/*
 * Holds maps.yml from the plugin's data folder in static fields. setup must run first, because
 * get, save and reload all use the file and config it sets. setup creates an empty file when none
 * exists and then loads it.
 */
package com.cyvalia.coopmaps.coopmaps.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MapsConfig {

    private static File file;
    private static FileConfiguration mapsConfig;

    public static void setup(){
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("CoopMaps").getDataFolder(), "maps.yml");
        if(!file.exists()){
            try{
                file.createNewFile();
            }
            catch(IOException e){

            }
        }
        mapsConfig = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get(){
        return mapsConfig;
    }

    public static void save(){
        try{
            mapsConfig.save(file);
        }
        catch(IOException e){

        }
    }

    public static void reload(){
        // Replaces the in-memory config with the file's contents, so edits not yet saved are lost.
        mapsConfig = YamlConfiguration.loadConfiguration(file); //whole file
    }
}
