/*
 * Follows one activity through recreation and, if it was destroyed without starting again, runs
 * its skipped stop once through reflection. It is registered on the application and receives token
 * from outside; the first matching pause uses the token up.
 */
package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated: if it is destroyed without having been started again, the
 * pause that follows queues the stop the platform would otherwise skip for its token.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;
    private Activity activity;
    /**
     * Kept because the activity reference is dropped on destroy, yet a later pause must still be
     * matched to it by hash.
     */
    private final int hash;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
        this.hash = activity.hashCode();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) started = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Together the flags allow only one queued stop, and token is then cleared as used.
        if (destroyed && !stopQueued && !started && queueStop(activity)) {
            stopQueued = true;
            token = null;
        }
    }

    private boolean queueStop(Activity activity) {
        try {
            Object current = Recreator.tokenField.get(activity);
            // Both the stored token, compared by identity, and the saved hash must match;
            // otherwise nothing is queued and false is returned.
            if (current != token || activity.hashCode() != hash) return false;
            Object thread = Recreator.threadField.get(activity);
            // Posted at the front of the main queue so the stop runs before messages already
            // waiting; any error inside it is ignored.
            Recreator.handler.postAtFrontOfQueue(() -> {
                try {
                    if (Recreator.stopMethod != null) Recreator.stopMethod.invoke(thread, current, false, "recreation");
                    else Recreator.stopMethodCompat.invoke(thread, current, false);
                } catch (Throwable ignored) {
                }
            });
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
