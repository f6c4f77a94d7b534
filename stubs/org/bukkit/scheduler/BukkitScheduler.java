// Stand-in for the Bukkit API (not Bukkit's code): counts ticks and runs the tasks that fall due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    private BukkitTask schedule(Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(++lastId, task, currentTick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1);
    }

    /** Returns the task's id, for cancelTask. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period).getTaskId();
    }

    public void cancelTask(int id) {
        for (BukkitTask task : tasks) if (task.getTaskId() == id) task.cancel();
    }

    public long getCurrentTick() { return currentTick; }

    /** Advances one tick and runs the tasks due by then, in the order they were scheduled; a delay of 0 means the next tick. */
    public void tick() {
        currentTick++;
        List<BukkitTask> due = new ArrayList<>();
        for (BukkitTask task : tasks) if (!task.cancelled && task.nextRun <= currentTick) due.add(task);
        for (BukkitTask task : due) {
            if (task.cancelled) continue;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().error("Task #" + task.getTaskId() + " threw an exception", e);
            }
            // A period of 0 runs once here; Bukkit repeats it every tick.
            if (task.period > 0) task.nextRun = currentTick + task.period;
            else task.cancelled = true;
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
