/*
 * Looks up, once and when the class loads, the hidden activity-thread members used to stop or
 * relaunch an activity.
 */
package app.recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Members of the activity thread that recreation below API 28 reaches by reflection, looked up once;
 * each is null when the platform lacks it.
 */
public final class Recreator {
    /**
     * Handler on the main looper, used to post the stop.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static fields initialise in order, so threadClass must come before the method lookups; if it
     * is null, getDeclaredMethod throws and each lookup yields null.
     */
    public static final Class threadClass = threadClass();
    public static final Field threadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    /**
     * Fallback without the reason argument, used when the three-argument form is absent.
     */
    public static final Method stopMethodCompat = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchMethod = method("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private static Class threadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            // Looked up on Activity itself, so only fields that Activity declares are found;
            // setAccessible lets private ones be read.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class... types) {
        try {
            Method method = threadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
