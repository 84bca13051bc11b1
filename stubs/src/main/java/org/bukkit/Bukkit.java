// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Player getPlayer(UUID id) {
        return server.getPlayer(id);
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    /**
     * The save flag is ignored here, unlike Bukkit, which saves the world first when it is true.
     */
    public static boolean unloadWorld(String name, boolean save) {
        return server.unloadWorld(name);
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(size, title);
    }
}
