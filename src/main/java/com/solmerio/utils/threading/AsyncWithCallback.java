/*
 * Runs work() off the main thread after a delay in ticks, then queues finish() as a sync task with
 * no delay, so the callback runs on the main thread after work() returns.
 */
package com.solmerio.utils.threading;

import org.bukkit.plugin.Plugin;

public abstract class AsyncWithCallback implements Runnable {

	protected int mainTaskID = -1;
	protected Plugin plugin;
	
	public AsyncWithCallback(Plugin plugin) {
		this.plugin = plugin;
	}
	
	public void start(int delay) {
		if (mainTaskID == -1) {
			mainTaskID = plugin.getServer().getScheduler().scheduleAsyncDelayedTask(plugin, this, delay);
		}
	}
	
	public void cancel() {
		plugin.getServer().getScheduler().cancelTask(mainTaskID);
		mainTaskID = -1;
	}
	
	@Override
	public void run() {
		work();
		// If work() throws, this line is never reached and finish() never runs.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override public void run() {
				finish();
			}
		}, 0);
	}
	
	public abstract void work();
	
	public abstract void finish();
}
