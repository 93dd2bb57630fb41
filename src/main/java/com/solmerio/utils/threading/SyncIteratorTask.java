package com.solmerio.utils.threading;

import java.util.Iterator;

import org.bukkit.plugin.Plugin;

/**
 * This class represents a task that is to be executed synchronously that has a 
 * collection of traversable objects. It has been implemented in such a way that if
 * the maximum time specified is exceeded it will wait until the next server tick to
 * continue processing.
 * 
 * Sub classes are required to implement the 'next' method which is guaranteed to be run
 * once on every object in the collection. Once all objects have been processed the task
 * will cancel its self and execute the finish method. 
 * 
 * Also, at any time when the task is running it is guaranteed that the current object being
 * processed is the front of the iterator. This allows tasks to be paused and continued at any time.
 * 
 * If a collection with infinite size is given it will loop infinitely.
 * 
 * Example usage: 
 * SyncIteratorTask t = new SyncIteratorTask(plugin) {
 *    public boolean next(Object next) {
 *       // execute work here
 *       
 *       return shouldRemove;
 *    }
 *    
 *    public void finish() {
 *    	  //Do clean up here
 *    }
 * };
 * 
 * // By default execute for a maximum of 1/10th of a max tick (5 ms) 
 * t.start(collection.iterator(), TICK_NANOS / 10);
 * 
 */
public abstract class SyncIteratorTask<T> implements Runnable {

	/**
	 * 50,000,000 ns is one tick at 20 ticks per second.
	 */
	public static final long TICK_NANOS = 50000000L;
	
	protected int taskID = -1;
	protected Plugin plugin;
	protected Iterator<T> iterator;
	protected long maxTime;
	
	public SyncIteratorTask(Plugin plugin) {
		this.plugin = plugin;
	}
	
	public void start(Iterator<T> iterator, long maxTime) {
		// Ignored while a run is active. taskID goes back to -1 when the iterator is used up or
		// cancel() is called.
		if (taskID == -1) {
			this.iterator = iterator;
			this.maxTime = maxTime;
			
			taskID = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, 1, 1);
		}
	}
	
	public void cancel() {
		plugin.getServer().getScheduler().cancelTask(taskID);
		taskID = -1;
	}
	
	@Override
	public void run() {
		long nanoTime = System.nanoTime();
		
		while (iterator.hasNext()) {
			// The iterator must support remove() whenever next() returns true.
			if (next(iterator.next())) {
				iterator.remove();
			}			
			
			// The time is checked after each item, so at least one item is processed per tick and
			// a slow item can pass maxTime. The next tick carries on from the same iterator.
			if (System.nanoTime() - nanoTime >= maxTime) {
				return;
			}
		}
		
		// Cancelling and resetting before finish() lets finish() call start() again.
		plugin.getServer().getScheduler().cancelTask(taskID);
		taskID = -1;
		finish();
	}
	
	/**
	 * This method is guaranteed to be called synchronously every time this task is run
	 * 
	 * @return A boolean representing if the item at the front of the iterator should be removed
	 */
	public abstract boolean next(T next);
	
	public abstract void finish();
}
