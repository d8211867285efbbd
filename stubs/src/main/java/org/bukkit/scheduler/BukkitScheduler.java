/* Stand-in for the Bukkit 1.12 API: only the members that the plugins call. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

/** Runs tasks only when the server ticks, 20 ticks to a second. Async tasks run on the tick too, so a run is repeatable. */
public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	private int schedule(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(++lastId, plugin, task, currentTick + Math.max(delay, 0), period));
		return lastId;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, 0, -1);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, period);
	}

	public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public void cancelTask(int taskId) {
		tasks.removeIf(t -> t.id == taskId);
	}

	/** One server tick: runs the tasks that are due, those scheduled during it waiting for the next. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.nextRun <= currentTick && tasks.contains(task)) {
				if (task.period > 0) {
					task.nextRun = currentTick + task.period;
				} else {
					tasks.remove(task);
				}
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					task.plugin.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
				}
			}
		}
	}

	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextRun;

		Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
