package com.lorradex.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs work on the main thread and hands its result back to the calling thread.
 */
public final class ThreadRunner {

    private ThreadRunner() {
    }

    public static boolean isMainThread() {
        // myLooper() is null on a thread without a looper, so such threads count as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the call on the main thread and waits for it. On the main thread itself it runs
     * directly, since waiting there would block the thread that has to run it.
     *
     * @throws Exception what the call throws, or IllegalStateException when the main looper no
     *                   longer takes work
     */
    public static <T> T callOnMainThread(Callable<T> callable) throws Exception {
        if (isMainThread()) {
            return callable.call();
        }
        final FutureTask<T> task = new FutureTask<>(callable);
        // post returns false once the main looper is quitting; without this check task.get() would
        // wait forever for a run that never comes.
        if (!new Handler(Looper.getMainLooper()).post(task)) {
            throw new IllegalStateException("The main looper has quit");
        }
        // A task that throws is unwrapped below, so callers see the call's own exception rather
        // than an ExecutionException.
        try {
            return task.get();
        } catch (ExecutionException e) {
            final Throwable cause = e.getCause();
            // An Error cause is not an Exception, so it stays wrapped in the ExecutionException.
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }
}
