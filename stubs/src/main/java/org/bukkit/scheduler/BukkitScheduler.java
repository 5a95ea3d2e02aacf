// Stand-in for the Bukkit server API: runs each task when its tick comes; time moves only when the server moves it.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private long currentTick;
    private final List<Entry<Long, Runnable>> tasks = new ArrayList<>();

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new SimpleEntry<>(currentTick + Math.max(1, delay), task));
    }

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        runTaskLater(plugin, task, delay);
    }

    /**
     * Moves time on one tick and runs the tasks that are due.
     */
    public void tick() {
        currentTick++;
        for (Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
            if (task.getKey() <= currentTick) {
                tasks.remove(task);
                task.getValue().run();
            }
        }
    }
}
