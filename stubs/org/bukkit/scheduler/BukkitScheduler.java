// Stand-in of the game server's API: runs tasks on the ticks its caller gives it.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	static class Task {
		final Runnable runnable;

		final long period;

		long due;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	final List<Task> tasks = new ArrayList<Task>();

	long currentTick;

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + delay, period));
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		scheduleSyncRepeatingTask(plugin, task, delay, -1L);
	}

	/** Runs the tasks due on this tick; a repeating one comes round again after its period, the others are done. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.due <= currentTick) {
				task.runnable.run();
				if (task.period < 0) {
					tasks.remove(task);
				} else {
					task.due = currentTick + task.period;
				}
			}
		}
	}
}
