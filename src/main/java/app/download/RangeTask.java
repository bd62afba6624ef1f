/*
 * Carries one range completion to a download's callback: which callback it is, the range's tag and
 * its range string.
 */
package app.download;

import app.task.DataRepo;

/**
 * Tells the download's callback that the range with this tag is done.
 */
public final class RangeTask {
    public final DataRepo callback;
    public final int tag;
    public final String range;

    public RangeTask(DataRepo callback, int tag, String range) {
        this.callback = callback;
        this.tag = tag;
        this.range = range;
    }
}
