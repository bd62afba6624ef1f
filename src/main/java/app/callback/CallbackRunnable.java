/*
 * A runnable that does one of two jobs, chosen by kind, so that a single class serves both posted
 * actions.
 */
package app.callback;

import android.app.Application;

import app.recreate.RecreateCallbacks;

/** Kind 1 hands the token to the recreate callbacks; kind 2 unregisters them from the application. */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public CallbackRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind other than 1 takes the unregister branch, so target must then be the
        // Application and value the callbacks.
        if (kind == 1) {
            ((RecreateCallbacks) target).token = value;
        } else {
            ((Application) target).unregisterActivityLifecycleCallbacks((RecreateCallbacks) value);
        }
    }
}
