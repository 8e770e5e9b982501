// Stand-in for the Paper server and its API: not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks counted in server ticks.
 */
public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long tick;

    public void runTask(JavaPlugin plugin, Runnable task) {
        runTaskLater(plugin, task, 1);
    }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        schedule(new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }, delay, 0);
    }

    void schedule(BukkitRunnable task, long delay, long period) {
        task.nextTick = tick + Math.max(1, delay);
        task.period = period;
        tasks.add(task);
    }

    /** One server tick: runs the tasks that are due, and drops the cancelled and finished ones. */
    public void tick() {
        tick++;
        for (BukkitRunnable task : List.copyOf(tasks)) {
            if (!task.cancelled && task.nextTick <= tick) {
                task.run();
                task.nextTick += task.period;
            }
            if (task.cancelled || task.period == 0 && task.nextTick <= tick) {
                tasks.remove(task);
            }
        }
    }
}
