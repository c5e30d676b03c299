/*
 * Runs tasks on threadCount workers with at most queueSize tasks waiting. init must run before
 * addTask, because executor stays null until then.
 */
package com.garvorio.base.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A fixed number of worker threads taking tasks from a bounded queue.
 */
public class ThreadPool {
	public int threadCount;
	public int queueSize;
	public ThreadPoolExecutor executor;

	public ThreadPool(int threadCount, int queueSize) {
		this.threadCount = threadCount;
		this.queueSize = queueSize;
	}

	public void init() {
		if (executor == null) {
			executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS,
					new ArrayBlockingQueue<Runnable>(queueSize));
		}
	}

	public void addTask(Runnable task) {
		// When every worker is busy and the queue is full, execute throws
		// RejectedExecutionException under the executor's default abort policy.
		executor.execute(task);
	}
}
