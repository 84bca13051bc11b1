// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    volatile long nextTick, period;
    volatile boolean cancelled;

    /**
     * The first run is after delay ticks (the next tick at the soonest), then one every period ticks.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.period = period;
        Bukkit.getScheduler().schedule(this, delay);
    }

    public void cancel() {
        cancelled = true;
    }
}
