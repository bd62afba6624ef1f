/*
 * Delivers a restore outcome to its listener as a runnable.
 */
package app.network;

import app.restore.RestoreListener;

/**
 * Tells the restore listener the outcome: 2 restored, 6 nothing to restore.
 */
public final class MessageEvent implements Runnable {
    public final int type;
    public final RestoreListener callback;

    public MessageEvent(int type, RestoreListener callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The listener keeps only the latest type, so a later event replaces an earlier one.
        callback.onResult(type);
    }
}
