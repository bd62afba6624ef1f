/*
 * Small checks: warn logs at warning level, and checkState throws an IllegalStateException with no
 * message when its argument is false.
 */
package common;

import android.util.Log;

public final class Diagnostics {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void checkState(boolean state) {
        if (!state) throw new IllegalStateException();
    }
}
