/*
 * Checks how the app starts under Robolectric: the package's launch intent must name LiveActivity,
 * and App.instance.activity must point at that activity while it is alive and return to null once
 * it is destroyed. A second test runs TaskRunnable code 23 with no payload and checks that it
 * clears the boot_live setting and starts LiveActivity as a new task.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.ui.activity.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.task.TaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The start: App boots from the manifest and the launcher activity becomes the current one. */
    @Test
    public void start() {
        Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        // The launch intent comes from the manifest, so this checks which activity is the launcher
        // entry.
        assertEquals(LiveActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, launch).setup();
        LiveActivity activity = controller.get();
        // App tracks the resumed activity, so after setup it must be this very instance.
        assertSame(activity, App.instance.activity);
        // Writes a line to standard output naming the application class, the shown activity and
        // its title; no assertion depends on it.
        System.out.println("App started: " + App.instance.getClass().getName() + "; showing "
                + activity.getComponentName().getClassName() + " titled \"" + activity.getTitle() + "\"");
        // Taking the activity through pause, stop and destroy must clear App's reference to it.
        controller.pause().stop().destroy();
        assertEquals(null, App.instance.activity);
    }

    /** Case 23 turns boot_live off and starts LiveActivity in a new task. */
    @Test
    public void bootLiveOffStartsLive() {
        // The setting is seeded true in the default shared preferences, so the false read below
        // can only come from the run.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("boot_live", true).commit();
        // The code needs no payload, so null is passed.
        new TaskRunnable(null, 23).run();
        assertFalse(app.setting.Settings.getBoolean("boot_live", true));
        Intent started = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        // Started from the application context rather than an activity, the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
