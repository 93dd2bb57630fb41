// Stand-in for the Bukkit server API: tasks counted in ticks. Each tick runs the due sync tasks
// on the thread that calls tick() and hands the due async tasks to another thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private static class Task
	{
		final Runnable runnable;
		final long period;
		final boolean async;
		long due;

		Task(Runnable runnable, long due, long period, boolean async) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
			this.async = async;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private final ExecutorService asyncThreads = Executors.newCachedThreadPool();
	private int nextID = 1;
	private long currentTick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0, false);
	}

	public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0, true);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(1, period), false);
	}

	public synchronized void cancelTask(int taskID) {
		tasks.remove(taskID);
	}

	/**
	 * A delay of 0 or 1 runs the task on the next tick.
	 */
	private synchronized int schedule(Runnable runnable, long delay, long period, boolean async) {
		tasks.put(nextID, new Task(runnable, currentTick + Math.max(1, delay), period, async));
		return nextID++;
	}

	/**
	 * Runs one tick. A task scheduled while it runs waits for a later tick; one cancelled while it
	 * runs does not start.
	 */
	public void tick() {
		List<Map.Entry<Integer, Task>> due = new ArrayList<Map.Entry<Integer, Task>>();
		synchronized (this) {
			currentTick++;
			for (Map.Entry<Integer, Task> entry : tasks.entrySet()) {
				if (entry.getValue().due <= currentTick)
					due.add(Map.entry(entry.getKey(), entry.getValue()));
			}
		}
		for (Map.Entry<Integer, Task> entry : due) {
			Task task = entry.getValue();
			synchronized (this) {
				if (tasks.get(entry.getKey()) != task)
					continue;
				if (task.period > 0)
					task.due += task.period;
				else
					tasks.remove(entry.getKey());
			}
			if (task.async)
				asyncThreads.execute(task.runnable);
			else
				task.runnable.run();
		}
	}
}
