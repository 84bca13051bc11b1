/*
 * Keeps the process-wide list of maps and the state they share: one fixed worker pool handed to
 * every map for world loading, and an id counter. It also registers the plugin's two listeners and
 * two commands. Maps are created by addMap, found by id or by member, and delisted by removeMap.
 */
package com.cyvalia.coopmaps.coopmaps.managers;

import com.cyvalia.coopmaps.coopmaps.CoopMaps;
import com.cyvalia.coopmaps.coopmaps.commands.JoinMap;
import com.cyvalia.coopmaps.coopmaps.commands.QuitMap;
import com.cyvalia.coopmaps.coopmaps.gui.listeners.MapsGUIListener;
import com.cyvalia.coopmaps.coopmaps.listeners.MapsDisconnectListener;
import com.cyvalia.coopmaps.coopmaps.others.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class MapsManager {

    /**
     * Shared by all maps, so at most five submitted tasks run at the same time and the rest wait
     * in the pool's queue.
     */
    private static ExecutorService service = Executors.newFixedThreadPool(5);
    private static List<Map> maps = new ArrayList<>();
    /**
     * Starts at 1 and only grows, so ids are not reused after a map is removed; the id also forms
     * part of each world name.
     */
    private static Integer idCounter = 1;

    public static void registerListeners() {
        PluginManager plManager = CoopMaps.getPlugin().getServer().getPluginManager();
        plManager.registerEvents(new MapsDisconnectListener(), CoopMaps.getPlugin());
        plManager.registerEvents(new MapsGUIListener(), CoopMaps.getPlugin());
    }

    public static void registerCommands() {
        CoopMaps.getPlugin().getCommand("maps").setExecutor(new JoinMap());
        CoopMaps.getPlugin().getCommand("mapquit").setExecutor(new QuitMap());
    }

    /**
     * The map is listed before its creator joins, and the counter moves on only after the id is
     * used. If minPlayers is 1, this first addPlayer already starts world creation.
     */
    public static void addMap(Player creator, String mapName, int minPlayers, int maxPlayers) {
        Map map = new Map(idCounter, mapName, minPlayers, maxPlayers, service);
        maps.add(map);
        map.addPlayer(creator);
        incrementIdCounter();
    }

    /**
     * Returns the list itself, not a copy, so callers see and iterate the live contents.
     */
    public static List<Map> getMaps() {
        return maps;
    }

    public static Map getMap(int id) {
        for(Map map : maps) {
            if(map.getId() == id) {
                return map;
            }
        }
        return null;
    }

    /**
     * Linear search by UUID that returns the first map listing the player, or null.
     */
    public static Map getMap(Player player) {
        for(Map map : maps) {
            if(map.getPlayers().contains(player.getUniqueId())) {
                return map;
            }
        }
        return null;
    }

    public static void removeMap(Map map) {
        maps.remove(map);
    }

    private static void incrementIdCounter() {
        idCounter++;
    }

    public static void resetAllMaps() {
        // resetMap(true) removes the map from the list, so iterate over a copy
        for(Map map : new ArrayList<>(maps)) {
            map.resetMap(true);
        }
    }

}
