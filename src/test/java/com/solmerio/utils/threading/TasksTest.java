/*
 * Tests the threading helpers through TestServer.tick, which runs one scheduler tick on the test's
 * own thread, so that thread acts as the main thread. Tasks record the thread they ran on in
 * threads and the order of events in done, and each test gets a new server and scheduler.
 */
package com.solmerio.utils.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solmerio.TestServer;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/**
 * Each tick of the stand-in scheduler runs here, on the test's thread, as the server's main thread.
 */
public class TasksTest
{
	private TestServer server;
	private final List<String> done = new ArrayList<String>();
	private final List<Thread> threads = new ArrayList<Thread>();
	
	@Before
	public void start() throws Exception
	{
		server = new TestServer(new File("target"));
	}
	
	@Test
	public void asyncTaskRunsOffTheMainThreadAfterItsDelayUnlessCancelled() throws InterruptedException
	{
		// Async work runs on another thread, so the test waits on this latch instead of checking
		// right after the tick.
		CountDownLatch ran = new CountDownLatch(1);
		AsyncTask task = new AsyncTask(server.plugin) {
			@Override
			public void work() {
				threads.add(Thread.currentThread());
				ran.countDown();
			}
		};
		AsyncTask cancelled = new AsyncTask(server.plugin) {
			@Override
			public void work() {
				done.add("cancelled");
			}
		};
		task.start(2);
		cancelled.start(1);
		// Cancelling before any tick keeps the work from running at all.
		cancelled.cancel();
		
		server.tick(1);
		// One tick falls short of the delay of 2, so the work has not started.
		assertEquals(1, ran.getCount());
		server.tick(1);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertNotSame(Thread.currentThread(), threads.get(0));
		assertEquals(List.of(), done);
	}
	
	@Test
	public void syncTaskRunsOnTheMainThreadAfterItsDelay()
	{
		new SyncTask(server.plugin) {
			@Override
			public void work() {
				threads.add(Thread.currentThread());
			}
		}.start(3);
		
		// A delay of 3 fires on the third tick and not before.
		server.tick(2);
		assertEquals(0, threads.size());
		server.tick(1);
		assertEquals(List.of(Thread.currentThread()), threads);
	}
	
	@Test
	public void asyncWithCallbackFinishesOnTheMainThread() throws InterruptedException
	{
		new AsyncWithCallback(server.plugin) {
			@Override
			public void work() {
				threads.add(Thread.currentThread());
			}
			
			@Override
			public void finish() {
				threads.add(Thread.currentThread());
			}
		}.start(0);
		
		// finish runs only after work ends on its own thread and is handed back to a later tick,
		// so the loop keeps ticking, for at most about 5 seconds.
		for (int i = 0; i < 500 && threads.size() < 2; i++) {
			server.tick(1);
			Thread.sleep(10);
		}
		assertNotSame(Thread.currentThread(), threads.get(0));
		assertSame(Thread.currentThread(), threads.get(1));
	}
	
	@Test
	public void syncIteratorTaskCarriesOnOverLaterTicksAndRemovesItems()
	{
		List<Integer> items = new LinkedList<Integer>(List.of(1, 2, 3, 4));
		List<Integer> seen = new ArrayList<Integer>();
		new SyncIteratorTask<Integer>(server.plugin) {
			@Override
			public boolean next(Integer next) {
				seen.add(next);
				// Returning true removes the item from the list being iterated, so 2 and 4 leave
				// items and [1, 3] remains.
				return next % 2 == 0;
			}
			
			@Override
			public void finish() {
				done.add("finish");
			}
		}.start(items.iterator(), 0);
		
		// A maxTime of 0 runs out after each item.
		server.tick(1);
		assertEquals(List.of(1), seen);
		server.tick(3);
		assertEquals(List.of(1, 2, 3, 4), seen);
		assertEquals(List.of(), done);
		// finish comes one tick after the last item.
		server.tick(1);
		assertEquals(List.of("finish"), done);
		assertEquals(List.of(1, 3), items);
	}
	
	private IterativeTask steps(String name, int count)
	{
		return new IterativeTask() {
			int left = count;
			
			@Override
			public boolean doNext() {
				done.add(name);
				// Returns false on the count-th call, which tells the runner the task is done.
				return --left > 0;
			}
		};
	}
	
	@Test
	public void distributedTaskManagerRunsTasksInTurnThenStops()
	{
		DistributedTaskManager manager = new DistributedTaskManager(server.plugin);
		manager.add(steps("a", 3));
		manager.add(steps("b", 2));
		
		// A taskID of -1 means the manager has no scheduled task left; a with 3 steps and b with 2
		// alternate, giving a, b, a, b, a.
		for (int i = 0; i < 100 && manager.taskID != -1; i++)
			server.tick(1);
		assertEquals(List.of("a", "b", "a", "b", "a"), done);
		assertEquals(-1, manager.taskID);
		// A further tick adds nothing once the manager has stopped.
		server.tick(1);
		assertEquals(5, done.size());
	}
	
	@Test
	public void distributedTaskManagerTakesATaskAddedBetweenTicks()
	{
		// Each step of "a" outlasts the 1 ms budget, so its turn carries over to the next tick.
		DistributedTaskManager manager = new DistributedTaskManager(server.plugin, 1000000);
		IterativeTask a = steps("a", 3);
		manager.add(() -> {
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			return a.doNext();
		});
		server.tick(1);
		// Added after the first tick, b still joins the rotation; the expected order shows a
		// running on two ticks before b takes its first step.
		manager.add(steps("b", 2));
		
		for (int i = 0; i < 100 && manager.taskID != -1; i++)
			server.tick(1);
		assertEquals(-1, manager.taskID);
		assertEquals(List.of("a", "a", "b", "a", "b"), done);
	}
}
