// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.bukkit.plugin.Plugin;

/**
 * Tasks run on the thread that calls tick; they may be scheduled from any thread.
 */
public class BukkitScheduler {

    private final List<BukkitRunnable> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> method) {
        FutureTask<T> future = new FutureTask<>(method);
        runTask(plugin, future);
        return future;
    }

    /**
     * Runs the task once, at the next tick.
     */
    public void runTask(Plugin plugin, Runnable task) {
        new BukkitRunnable() {
            @Override
            public void run() {
                cancel();
                task.run();
            }
        }.runTaskTimer(plugin, 1, 1);
    }

    synchronized void schedule(BukkitRunnable task, long delay) {
        task.nextTick = currentTick + Math.max(delay, 1);
        tasks.add(task);
    }

    public void tick() {
        long now;
        synchronized(this) {
            now = ++currentTick;
        }
        for(BukkitRunnable task : tasks) {
            if(!task.cancelled && task.nextTick <= now) {
                task.nextTick = now + task.period;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            if(task.cancelled) {
                tasks.remove(task);
            }
        }
    }
}
