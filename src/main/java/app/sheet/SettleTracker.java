/*
 * Merges settle requests for a sheet into one posted step that reads the latest target.
 */
package app.sheet;

import app.task.TaskRunnable;

import com.fongmi.android.tv.App;

/**
 * Keeps a side sheet settling toward targetState, with at most one step posted at a time.
 */
public final class SettleTracker {
    public final Object behavior;
    public int targetState;
    public boolean posted;

    public SettleTracker(Object behavior) {
        this.behavior = behavior;
    }

    public void settle(int targetState) {
        this.targetState = targetState;
        // While a step is pending, later calls only change targetState; nothing here clears
        // posted.
        if (!this.posted) {
            this.posted = true;
            App.post(new TaskRunnable(this, 13));
        }
    }
}
