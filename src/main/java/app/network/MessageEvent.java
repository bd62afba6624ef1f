package app.network;

import com.bumptech.glide.manager.oOoOoOo0O0O0oO0o_2;

/**
 * Tells the restore listener the outcome: 2 restored, 6 nothing to restore.
 */
public final class MessageEvent implements Runnable {
    public final int type;
    public final oOoOoOo0O0O0oO0o_2 callback;

    public MessageEvent(int type, oOoOoOo0O0O0oO0o_2 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(type);
    }
}
