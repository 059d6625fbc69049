package com.android.dongsport.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One pool of worker threads for the whole app: requests of the screens run here, off the main
 * thread.
 */
public class ThreadPoolManager {

	private static ThreadPoolManager instance;
	private ExecutorService service = Executors.newFixedThreadPool(5);

	private ThreadPoolManager() {
	}

	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public void addTask(Runnable task) {
		service.execute(task);
	}

	/**
	 * Stops the running tasks and drops the waiting ones; later tasks go to a new pool.
	 */
	public void stopAllTask() {
		service.shutdownNow();
		service = Executors.newFixedThreadPool(5);
	}
}
