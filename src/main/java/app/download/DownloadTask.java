package app.download;

import com.bumptech.glide.oOoOoOo0oOo0o0oO_2;

import java.io.File;

/**
 * One download into the cache folder, under its name; type is "default", the only kind.
 */
public class DownloadTask {
    public final String url;
    public final File file;
    public volatile long totalSize;
    public volatile boolean done;

    public DownloadTask(String url, String name, String type) {
        this.url = url;
        this.file = oOoOoOo0oOo0o0oO_2.OoOoO0O0o0oOoO0O(name);
    }

    public void onCompleted() {
        done = true;
    }
}
