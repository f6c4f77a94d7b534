// Stand-in for the Bukkit API (not Bukkit's code): a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int id;
    final Runnable runnable;
    final long period;
    long nextRun;
    boolean cancelled;

    BukkitTask(int id, Runnable runnable, long nextRun, long period) {
        this.id = id;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() { return id; }

    public boolean isCancelled() { return cancelled; }

    public void cancel() { cancelled = true; }
}
