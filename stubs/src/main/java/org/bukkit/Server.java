// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * What the server holds: plug-ins, tasks, commands, players and worlds. All it prints is kept in
 * the log too.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    protected final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    protected final Map<UUID, Player> players = new ConcurrentHashMap<>();
    private final Map<String, World> worlds = new ConcurrentHashMap<>();
    public final List<String> log = new CopyOnWriteArrayList<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World createWorld(String name) {
        World world = new World(name);
        worlds.put(name, world);
        print("[server] world " + name + " created");
        return world;
    }

    public boolean unloadWorld(String name) {
        if(worlds.remove(name) == null) {
            return false;
        }
        print("[server] world " + name + " unloaded");
        return true;
    }

    public synchronized void print(String line) {
        log.add(line);
        System.out.println(line);
    }
}
