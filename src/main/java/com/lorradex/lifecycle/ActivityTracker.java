package com.lorradex.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garvorio.base.util.ConstantManager;

import java.lang.ref.WeakReference;

/**
 * Keeps the resumed activity (current) and the one resumed most recently (last), fed by the
 * activity lifecycle callbacks of the application that the app sets on
 * {@link ConstantManager#context}. Both are held weakly.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Static and guarded by the class lock; currentActivity is guarded by the instance lock.
     */
    private static WeakReference<Activity> lastActivity;

    private WeakReference<Activity> currentActivity;

    private Application application;

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the callbacks on the application that the app has set, once. Activities resumed
     * before that are seen from their next resume on.
     */
    public synchronized void refresh() {
        final Object app = ConstantManager.context == null ? null : ConstantManager.context.getApplicationContext();
        // The reference check registers once per application, so repeated calls add no duplicate
        // callbacks. Nothing happens before the context is set.
        if (app instanceof Application && app != application) {
            application = (Application) app;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static synchronized Activity getLastActivity() {
        return lastActivity == null ? null : lastActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The two locks are taken one after the other, never nested, so neither getter waits on
        // the other.
        synchronized (this) {
            currentActivity = new WeakReference<>(activity);
        }
        synchronized (ActivityTracker.class) {
            lastActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Clears only when the paused activity is the current one, so a late pause of an older
        // activity leaves current alone. A pause never clears last.
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    /**
     * Only resume and pause matter here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
