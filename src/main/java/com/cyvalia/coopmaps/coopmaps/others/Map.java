/*
 * Models one running copy of a named template world. Queued player UUIDs build up until the count
 * reaches minPlayers; that triggers an asynchronous copy of the template into a world named
 * mapName + id, then a 30-second countdown, then a LIVE phase in which members are teleported in.
 * resetMap either returns the map to QUEUE and keeps its players, or, when kicking, sends players
 * back and removes the map from MapsManager. Every reset unloads the copied world.
 */
package com.cyvalia.coopmaps.coopmaps.others;

import com.grinderwolf.swm.api.SlimePlugin;
import com.grinderwolf.swm.api.exceptions.CorruptedWorldException;
import com.grinderwolf.swm.api.exceptions.NewerFormatException;
import com.grinderwolf.swm.api.exceptions.UnknownWorldException;
import com.grinderwolf.swm.api.exceptions.WorldInUseException;
import com.grinderwolf.swm.api.loaders.SlimeLoader;
import com.grinderwolf.swm.api.world.SlimeWorld;
import com.grinderwolf.swm.api.world.properties.SlimePropertyMap;
import com.cyvalia.coopmaps.coopmaps.CoopMaps;
import com.cyvalia.coopmaps.coopmaps.enums.MapState;
import com.cyvalia.coopmaps.coopmaps.managers.MapsManager;
import com.cyvalia.coopmaps.coopmaps.tasks.MapsCountdown;
import com.cyvalia.coopmaps.coopmaps.utils.FutureUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.jetbrains.annotations.NotNull;

public class Map implements Listener {

    private ExecutorService service;

    private int id, minPlayers, maxPlayers;
    private String mapName;
    /**
     * Where each member stood when the map went live; filled only by startMap and read to send
     * players back.
     */
    protected HashMap<UUID, Location> returnLocation;
    private MapState state;
    protected List<UUID> players;
    private PluginManager plManager;
    private MapsCountdown countdown;
    /**
     * True while a world copy is in flight, so further joins cannot start a second one.
     */
    private boolean creatingWorld;

    public Map(int id, String mapName, int minPlayers, int maxPlayers, ExecutorService service) {
        this.id = id;
        this.mapName = mapName;
        this.state = MapState.QUEUE;
        this.players = new ArrayList<>();
        this.returnLocation = new HashMap<>();
        this.service = service;
        this.minPlayers = minPlayers;
        this.maxPlayers = maxPlayers;
        this.plManager = CoopMaps.getPlugin().getServer().getPluginManager();
    }

    public int getId() {
        return id;
    }

    public List<UUID> getPlayers() {
        return players;
    }

    public MapState getState() {
        return state;
    }

    public String getMapName() {
        return mapName;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setState(MapState state) {
        this.state = state;
    }

    public void addPlayer(Player player) {
        // The test uses the count after this join: with maxPlayers 4 and three already in, the
        // fourth player sees the last-player text.
        if(players.size()+1 == maxPlayers) {
            player.sendMessage(ChatColor.RED + "You were the last player!");
            sendMessage(ChatColor.BOLD + "" + ChatColor.AQUA + player.getName() + ChatColor.GREEN + " was the last player!\n");
        } else {
            player.sendMessage(ChatColor.RED + "You joined the queue!");
            sendMessage(ChatColor.BOLD + "" + ChatColor.AQUA + player.getName() + ChatColor.GREEN + " joined the queue!\n");
        }
        // The broadcasts above go out before this add, so the joiner gets only the private line.
        players.add(player.getUniqueId());
        // World creation starts only when the count hits exactly minPlayers in QUEUE and no world
        // is being created. Once the world exists, the countdown starts on the main thread if
        // enough players are still queued; else the world is unloaded.
        if(state.equals(MapState.QUEUE) && !creatingWorld && players.size() == minPlayers) {
            creatingWorld = true;
            FutureUtil.makeCompletableFuture(createMapWorld()).thenRun(() -> Bukkit.getScheduler().runTask(CoopMaps.getPlugin(), () -> {
                creatingWorld = false;
                if(players.size() >= minPlayers) startCountDown();
                else resetMap(false);
            }));
        }

    }

    public void removePlayer(Player player) {
        UUID playerUUID = player.getUniqueId();
        // An empty title with one-tick timings clears any title still on screen.
        player.sendTitle("","",1,1,1);
        players.remove(playerUUID);
        // Only players present when the map went live have a saved location, so queue leavers stay
        // where they are.
        if(returnLocation.containsKey(playerUUID)) {
            player.teleport(returnLocation.get(playerUUID));
            returnLocation.remove(playerUUID);
        }
        // Dropping below minPlayers during the countdown cancels it. With no one left the map is
        // removed; otherwise it returns to QUEUE and keeps the rest.
        if(state.equals(MapState.COUNTDOWN) && players.size() < minPlayers) {
            player.sendMessage(ChatColor.RED + "You left the map!");
            sendMessage(ChatColor.BOLD + "" + ChatColor.AQUA + player.getName() + ChatColor.RED + " left during the countdown!");
            if(players.size() == 0) {
                resetMap(true);
            } else {
                resetMap(false);
            }
        } else if(state.equals(MapState.LIVE)) {
            player.sendMessage(ChatColor.RED + "You left while in a map!\n");
            // A live map keeps running for those left and is removed only when the last member
            // leaves.
            if(players.size() == 0) {
                resetMap(true);
            } else {
                sendMessage(ChatColor.BOLD + "" + ChatColor.AQUA + player.getName() + ChatColor.RED + " left the map!\n");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You left the queue!");
            sendMessage(ChatColor.BOLD + "" + ChatColor.AQUA + player.getName() + ChatColor.RED + " left the queue!");
        }
    }

    public void sendMessage(String message) {
        for(UUID uuid : players) {
            Bukkit.getPlayer(uuid).sendMessage(message);
        }
    }

    public void sendTitle(String title, String subtitle) {
        for(UUID uuid : players) {
            Bukkit.getPlayer(uuid).sendTitle(title, subtitle, 5, 10, 5);
        }
    }

    public void startMap() {
        setState(MapState.LIVE);
        // Clearing first drops locations of players from an earlier run. For map "Castle" with id
        // 3 the target world is "Castle3".
        returnLocation.clear();
        for(UUID uuid : players) {
            returnLocation.put(uuid, Bukkit.getPlayer(uuid).getLocation());
            Bukkit.getPlayer(uuid).teleport(Bukkit.getWorld(mapName + id).getSpawnLocation());
        }
        // Registered only while live; a kicking reset undoes this with HandlerList.unregisterAll.
        plManager.registerEvents(this, CoopMaps.getPlugin());
    }

    public void endMap() {
        resetMap(true);
    }

    /**
     * Both branches clear titles and cancel any countdown, but only a kicking reset teleports
     * players back, unregisters and delists. The world is unloaded either way, so after a
     * non-kicking reset a new copy starts only when a join brings the count to exactly minPlayers.
     */
    public void resetMap(boolean kickPlayers) {
            if(kickPlayers) {
                for(UUID uuid : players) {
                    Location location = returnLocation.get(uuid);
                    if(location != null) {
                        Bukkit.getPlayer(uuid).teleport(location);
                    }
                }
                sendTitle("","");
                if(countdown != null) {
                    countdown.cancel();
                }
                HandlerList.unregisterAll(this);
                MapsManager.removeMap(this);
            } else {
                sendTitle("","");
                state = MapState.QUEUE;
                if(countdown != null) {
                    countdown.cancel();
                }
            }
            deleteMapWorld();

    }

    public void startCountDown() {
        // Each call builds a fresh countdown of 30, replacing any earlier reference that resetMap
        // would cancel.
        countdown = new MapsCountdown(this, 30);
        countdown.start();
    }

    private Future<World> createMapWorld() {
        sendMessage(ChatColor.GREEN + "The map is getting created!");
        // The template is loaded and cloned as mapName + id on a worker thread. join then blocks
        // a worker, never the main thread, until the main thread has generated the world.
        return FutureUtil.makeCompletableFuture(service.submit(() -> loadWorld().clone(mapName + id)))
                .thenApplyAsync(slimeWorld -> {
                    return FutureUtil.makeCompletableFuture(generate(slimeWorld)).join();
                });
    }

    @NotNull
    private Future<World> generate(SlimeWorld slimeWorld) {
        // callSyncMethod runs generation on the main server thread and returns a Future of the new
        // world, looked up by the cloned name.
        return Bukkit.getScheduler().callSyncMethod(CoopMaps.getPlugin(), () -> {
            getSlimePlugin().generateWorld(slimeWorld);
            return Bukkit.getWorld(mapName + id);
        });
    }

    private SlimePlugin getSlimePlugin() {
        // Looks up the SlimeWorldManager plugin by name on each call.
        return (SlimePlugin) Bukkit.getPluginManager().getPlugin("SlimeWorldManager");
    }

    private SlimeWorld loadWorld() {
        SlimePlugin plugin = getSlimePlugin();
        SlimeLoader loader = plugin.getLoader("file");
        try {
            SlimePropertyMap properties = new SlimePropertyMap();
            // The template is loaded under its own name with an empty property map; clone gives
            // the copy its per-map name afterwards.
            return plugin.loadWorld(loader, mapName, false, properties);
        } catch (UnknownWorldException | IOException | CorruptedWorldException | NewerFormatException | WorldInUseException ex) {
            // On failure the map is reset on the main thread, so players are not left waiting in a
            // map with no world.
            sendMessage(ChatColor.RED + "There's an error loading the world! Report this to the staff!");
            Bukkit.getScheduler().runTask(CoopMaps.getPlugin(), () -> resetMap(true));
            ex.printStackTrace();
            // Rethrowing fails the future chain, so the thenRun in addPlayer does not run; the
            // scheduled kicking reset removes the map instead.
            throw new RuntimeException("Error load");
        }
    }

    private void deleteMapWorld() {
        // Passing false discards changes, so nothing done in the copy is written back.
        Bukkit.unloadWorld(mapName + id, false);
    }
}
