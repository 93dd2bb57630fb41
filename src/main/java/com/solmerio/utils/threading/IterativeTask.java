package com.solmerio.utils.threading;

/**
 * A class that represents an iterative task designed to be used with the DistributedTaskManager
 */
public interface IterativeTask {

	/**
	 * Do the next chunk of work required to complete this iterative task
	 * 
	 * @return whether or not more work is pending as a result of this method call - 
	 * to signal to the distributed task manager that the task has finished return false
	 */
	public boolean doNext();
}
