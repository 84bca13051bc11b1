/*
 * Runs a once-per-second countdown for a map, announcing the remaining seconds by chat and title,
 * then starting the map when the count reaches zero.
 */
package com.cyvalia.coopmaps.coopmaps.tasks;

import com.cyvalia.coopmaps.coopmaps.CoopMaps;
import com.cyvalia.coopmaps.coopmaps.enums.MapState;
import com.cyvalia.coopmaps.coopmaps.others.Map;

import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class MapsCountdown extends BukkitRunnable {

    private Map map;

    private int countdownSeconds;

    public MapsCountdown(Map map, int seconds) {
        this.map = map;
        this.countdownSeconds = seconds;
    }

    /**
     * Sets the COUNTDOWN state, then schedules run with no delay and every 20 ticks, which is one
     * second at the normal tick rate.
     */
    public void start() {
        map.setState(MapState.COUNTDOWN);

        runTaskTimer(CoopMaps.getPlugin(), 0, 20);
    }

    @Override
    public void run() {

        // Cancelling before startMap stops further ticks. A starting value of zero starts the map
        // on the first tick.
        if (countdownSeconds == 0) {
            cancel();
            map.startMap();
            return;
        }

        // Announces each of the last ten seconds and each multiple of fifteen, for example 60, 45,
        // 30 and 15.
        if (countdownSeconds <= 10 || countdownSeconds % 15 == 0) {
            map.sendMessage(ChatColor.GREEN + "Teleported in: " + ChatColor.BOLD + "" + ChatColor.YELLOW + countdownSeconds + ChatColor.GREEN + " second" + (countdownSeconds == 1 ? "" : "s"));
            map.sendTitle(ChatColor.GREEN + "Teleported in:", ChatColor.BOLD + "" + ChatColor.YELLOW + countdownSeconds + ChatColor.GREEN + " second" + (countdownSeconds == 1 ? "" : "s"));
        }
        countdownSeconds--;
    }
}
