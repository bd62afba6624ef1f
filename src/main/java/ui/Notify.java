/*
 * Shows long toasts against App.instance, cancelling the previous toast first so that only the
 * latest stays on screen.
 */
package ui;

import android.widget.Toast;

import com.fongmi.android.tv.App;

/**
 * One toast at a time.
 */
public final class Notify {
    private static Toast toast;

    public static void show(String text) {
        dismiss();
        toast = Toast.makeText(App.instance, text, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void dismiss() {
        if (toast != null) toast.cancel();
        toast = null;
    }
}
