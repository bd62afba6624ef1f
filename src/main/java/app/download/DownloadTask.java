/*
 * Describes a download: its url, the cache file it writes to, and progress flags that other
 * threads can read.
 */
package app.download;

import app.io.FilePaths;

import java.io.File;

/**
 * One download into the cache folder, under its name; type is "default", the only kind.
 */
public class DownloadTask {
    public final String url;
    public final File file;
    /**
     * Volatile, so a total set on a download thread is seen by other threads.
     */
    public volatile long totalSize;
    public volatile boolean done;

    public DownloadTask(String url, String name, String type) {
        this.url = url;
        // The target is fixed here, as name inside the app cache folder.
        this.file = FilePaths.getCacheFile(name);
    }

    public void onCompleted() {
        done = true;
    }
}
