/*
 * Holds a pair of values for two users: a download's range states, or a loaded emoji font.
 */
package app.task;

import android.graphics.Typeface;

import app.download.DownloadTask;

import java.util.HashMap;

/**
 * The untyped fields hold different things depending on which constructor built the instance.
 */
public final class DataRepo {
    public final Object task;
    public final Object completeMap;

    /**
     * A download's callback: every one of its ranges starts as not done.
     */
    public DataRepo(DownloadTask task, int ranges) {
        HashMap<Integer, Boolean> map = new HashMap<>();
        // Keys run from 0 to ranges - 1, so 3 ranges give {0=false, 1=false, 2=false}, and zero or
        // fewer give an empty map.
        for (int i = 0; i < ranges; i++) map.put(i, false);
        this.task = task;
        this.completeMap = map;
    }

    /**
     * A loaded emoji font: task holds the typeface, completeMap its metadata.
     */
    public DataRepo(Typeface typeface, Object metadata) {
        this.task = typeface;
        this.completeMap = metadata;
    }
}
