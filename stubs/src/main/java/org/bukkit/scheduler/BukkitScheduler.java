// Stand-in for the Minecraft server API (Bukkit): runs tasks on the server's ticks, in the order they were scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long tick;
    private int lastId;

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
        return schedule(runnable, delay, Math.max(1, period)).getTaskId();
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        return schedule(runnable, delay, 0);
    }

    /**
     * A delay below one tick runs at the next tick; a period of 0 runs once.
     */
    BukkitTask schedule(Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(++lastId, runnable, tick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    /**
     * Host side: one tick, running every task that is due. A task that throws is reported.
     */
    public void tick() {
        tick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.next > tick)
                continue;
            try {
                task.runnable.run();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
            if (task.period > 0)
                task.next += task.period;
            else
                task.cancelled = true;
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
