package com.solmerio.utils.threading;

import org.bukkit.plugin.Plugin;

/**
 * This class represents a task that is to be executed asynchronously.
 * Sub classes are expected to write their own work() method which is guaranteed to be executed
 * asynchronously. 
 * 
 * Example usage: 
 * AsyncTask t = new AsyncTask(plugin) {
 *    public void work() {
 *       // execute work here
 *    }
 * };
 * 
 * t.start(0);
 * 
 */
public abstract class AsyncTask implements Runnable {

	protected int taskID = -1;
	protected Plugin plugin;
	
	public AsyncTask(Plugin plugin) {
		this.plugin = plugin;
	}
	
	public void start(int delay) {
		// -1 means no task is scheduled. run() never resets taskID, so after the task has run,
		// start() does nothing until cancel() is called.
		if (taskID == -1) {
			taskID = plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin, this, delay);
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
	 * This method is guaranteed to be called asynchronously every time this task is run
	 */
	public abstract void work();
}
