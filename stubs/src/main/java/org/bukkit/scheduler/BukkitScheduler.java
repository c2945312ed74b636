// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long now;

	/**
	 * Returns no task id, unlike Bukkit's int.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(Map.entry(now + delay, task));
	}

	public void tick(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) {
				if (task.getKey() <= now && tasks.remove(task)) {
					task.getValue().run();
				}
			}
		}
	}
}
