/*
 * Keeps the running Application in a static field, offers a main-thread Handler for posting work,
 * and tracks the front activity through lifecycle callbacks it registers on itself. instance is
 * null until onCreate has run.
 */
package com.fongmi.android.tv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    public static App instance;
    /**
     * The handler is bound to the main looper, so every posted runnable runs on the main thread,
     * whichever thread posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // The activity in front, set when one resumes and cleared when it is destroyed.
    public Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    public static void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only when the destroyed activity is still the current one: if A
        // resumes, then B, then A is destroyed, activity stays B.
        if (this.activity == activity) this.activity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
