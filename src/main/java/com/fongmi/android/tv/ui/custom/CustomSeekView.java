/*
 * A seek bar bound to a player control, updated through updateProgress on the main thread.
 */
package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.widget.MediaController;
import android.widget.SeekBar;

import app.task.TaskRunnable;

import com.fongmi.android.tv.App;

/**
 * Shows the player's position out of its duration, refreshed every DELAY ms.
 */
public class CustomSeekView extends SeekBar {
    public static int DELAY = 1000;
    private final MediaController.MediaPlayerControl player;
    private final Runnable updater = new TaskRunnable(this, 6);

    public CustomSeekView(Context context, MediaController.MediaPlayerControl player) {
        super(context);
        this.player = player;
    }

    public void updateProgress() {
        // Max is set first, so the new position is measured against the current duration instead
        // of being clamped to the old one.
        setMax(this.player.getDuration());
        setProgress(this.player.getCurrentPosition());
        // Removing before posting keeps at most one updater pending, however often this method is
        // called.
        App.removeCallbacks(this.updater);
        App.post(this.updater, DELAY);
    }
}
