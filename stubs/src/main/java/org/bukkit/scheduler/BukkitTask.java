// Stand-in for the Minecraft server API (Bukkit): a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {
    final int id;
    final Runnable runnable;
    final long period;
    long next;
    boolean cancelled;

    BukkitTask(int id, Runnable runnable, long next, long period) {
        this.id = id;
        this.runnable = runnable;
        this.next = next;
        this.period = period;
    }

    public int getTaskId() {
        return id;
    }

    public void cancel() {
        cancelled = true;
    }
}
