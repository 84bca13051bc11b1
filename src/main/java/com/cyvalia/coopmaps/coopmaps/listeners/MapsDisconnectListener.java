/*
 * On quit, finds the map whose player list holds the leaving player's UUID and, if there is one,
 * lets it remove them and react to the smaller count.
 */
package com.cyvalia.coopmaps.coopmaps.listeners;

import com.cyvalia.coopmaps.coopmaps.managers.MapsManager;
import com.cyvalia.coopmaps.coopmaps.others.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class MapsDisconnectListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Map map = MapsManager.getMap(e.getPlayer());
        if(map != null) {
            map.removePlayer(e.getPlayer());
        }
    }
}
