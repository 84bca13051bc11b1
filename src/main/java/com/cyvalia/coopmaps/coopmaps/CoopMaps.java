/*
 * Plugin entry point: on enable it stores itself as the shared instance, has MapsManager register
 * commands and listeners, then loads maps.yml and menu.yml and writes empty default keys so both
 * files show the expected layout. On disable it asks MapsManager to reset every map. The config
 * setup calls look the plugin up by the name CoopMaps, so they only work once the plugin is
 * loaded.
 */
package com.cyvalia.coopmaps.coopmaps;

import com.cyvalia.coopmaps.coopmaps.config.MapsConfig;
import com.cyvalia.coopmaps.coopmaps.config.MenuConfig;
import com.cyvalia.coopmaps.coopmaps.managers.MapsManager;

import org.bukkit.plugin.java.JavaPlugin;

public final class CoopMaps extends JavaPlugin {

    //singleton
    private static CoopMaps plugin;

    @Override
    public void onEnable() {
        this.plugin = this;
        MapsManager.registerCommands();
        MapsManager.registerListeners();
        //initiate maps config and saves it
        MapsConfig.setup();
        MapsConfig.get().addDefault("Maps", "");
        // copyDefaults followed by save writes only the keys missing from the file; values already
        // set there are kept.
        MapsConfig.get().options().copyDefaults(true);
        MapsConfig.save();

        //initiate menu config and saves it
        MenuConfig.setup();
        // An empty Material default makes Material.valueOf throw in MapsGUI, so each button keeps
        // its built-in block until a real material name is filled in.
        MenuConfig.get().addDefault("Menu.PreviousPage.Material", "");
        MenuConfig.get().addDefault("Menu.PreviousPage.Data", "");
        MenuConfig.get().addDefault("Menu.NoPreviousPage.Material", "");
        MenuConfig.get().addDefault("Menu.NoPreviousPage.Data", "");
        MenuConfig.get().addDefault("Menu.NextPage.Material", "");
        MenuConfig.get().addDefault("Menu.NextPage.Data", "");
        MenuConfig.get().addDefault("Menu.NoNextPage.Material", "");
        MenuConfig.get().addDefault("Menu.NoNextPage.Data", "");
        MenuConfig.get().addDefault("Menu.Border.Material", "");
        MenuConfig.get().addDefault("Menu.Border.Data", "");
        MenuConfig.get().options().copyDefaults(true);
        MenuConfig.save();
    }

    @Override
    public void onDisable() {
        MapsManager.resetAllMaps();
    }

    //singleton
    public static CoopMaps getPlugin() {
        // Null until onEnable has run.
        return plugin;
    }
}
