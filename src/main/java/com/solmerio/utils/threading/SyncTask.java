package com.solmerio.utils.threading;

import org.bukkit.plugin.Plugin;

/**
 * This class represents a task that is to be executed only on a specified tick
 * 
 * Example usage: 
 * SyncTask t = new SyncTask(plugin) {
 *    public void work() {
 *       // execute work here
 *    }
 * };
 * 
 * t.start(0);
 * 
 */
public abstract class SyncTask implements Runnable {

	protected int taskID = -1;
	protected Plugin plugin;
	
	public SyncTask(Plugin plugin) {
		this.plugin = plugin;
	}
	
	public void start(int delay) {
		// run() never resets taskID, so a second start() does nothing until cancel() is called.
		if (taskID == -1) {
			// work() runs on the main thread after the given number of ticks.
			taskID = plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, this, delay);
		}
	}
	
	public void cancel() {
		plugin.getServer().getScheduler().cancelTask(taskID);
		taskID = -1;
	}
	
	@Override
	public void run() {
		work();
	}
	
	/**
	 * This method is guaranteed to be called synchronously every time this task is run
	 */
	public abstract void work();
}
