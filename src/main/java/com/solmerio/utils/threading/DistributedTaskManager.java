package com.solmerio.utils.threading;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * A class that represents a synchronous task distributor.
 * This class is used to evenly distribute work onto the main thread without causing lag problems.
 * 
 * This is used by using the add method to add each task to be iterated through.
 * 
 * By default a safe maximum of a twentieth of a tick of lag (2.5ms)
 */
public class DistributedTaskManager implements Runnable {

	public static final long TICK_NANOS = 50000000L;
	
	protected Plugin plugin;
	protected List<IterativeTask> tasks = new LinkedList<IterativeTask>();
	protected Iterator<IterativeTask> iterator;
	protected int taskID = -1;
	protected long tickTime;
	
	public DistributedTaskManager(Plugin plugin) {
		// 50,000,000 / 2 / 10 = 2,500,000 ns, which is 2.5 ms of work per tick.
		this(plugin, TICK_NANOS / 2 / 10);
	}
	
	public DistributedTaskManager(Plugin plugin, long tickTime) {
		this.plugin = plugin;
		this.tickTime = tickTime;
	}
	
	public void add(IterativeTask task) {
		tasks.add(task);
		// A held iterator fails once the list changes, so the next tick starts a new turn.
		iterator = null;
		
		// The repeating task starts only if it is not already running. It first runs on the next
		// tick and then every tick.
		if (taskID == -1) {
			taskID = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, 1, 1);
		}
	}
	
	@Override
	public void run() {
		long nanoTime = System.nanoTime();
		
		if (iterator == null) {
			iterator = tasks.iterator();
		}
		
		// The budget is checked before each doNext(), so one slow step can run past it.
		while (System.nanoTime() - nanoTime < tickTime) {
			if (!runNext()) {
				plugin.getServer().getScheduler().cancelTask(taskID);
				
				iterator = null;
				taskID = -1;
				break;
			}
		}
	}
	
	protected boolean runNext() {
		if ( !iterator.hasNext() ) {
			// The iterator wraps around so the tasks take turns. It stops only once every task has
			// finished.
			if (tasks.isEmpty()) return false;
			else iterator = tasks.iterator();
		}
		
		IterativeTask toRun = iterator.next();
		if (!toRun.doNext()) {
			// Removing through the iterator keeps it valid for the next call.
			iterator.remove();
		}
		
		return true;
	}
}
