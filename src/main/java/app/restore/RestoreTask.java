/*
 * Runnable whose constructor choice sets its mode. In restore mode it copies the backup into a
 * cache file, parses it into a Backup and posts a MessageEvent carrying the listener: code 6 when
 * the parsed config is empty, code 2 after restoring.
 */
package app.restore;

import app.io.FilePaths;
import app.network.FileUtil;
import app.network.MessageEvent;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Backup;

import java.io.File;
import java.io.FileInputStream;
import java.util.Objects;

public final class RestoreTask implements Runnable {

    public final RestoreListener callback;
    // 0 restores from backupFile, 1 hands the ".gz" path of backupFile to the callback
    public final int mode;
    public final File backupFile;

    /**
     * Listener-first argument order builds a path-reporting task (mode 1).
     */
    public RestoreTask(RestoreListener callback, File backupFile) {
        this.mode = 1;
        this.callback = callback;
        this.backupFile = backupFile;
    }

    /**
     * File-first argument order builds a restoring task (mode 0).
     */
    public RestoreTask(File backupFile, RestoreListener callback) {
        this.mode = 0;
        this.backupFile = backupFile;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Any mode other than 0 or 1 makes run do nothing.
        switch (mode) {
            case 0:
                File cacheFile = FilePaths.getCacheFile("restore");
                FileUtil.copy(backupFile, cacheFile);
                // Stays empty when opening or reading the copied file throws.
                String string = "";
                try {
                    string = FilePaths.readText(new FileInputStream(cacheFile));
                } catch (Exception e) {
                    // an unreadable file leaves the content empty
                }
                Backup backup = Backup.objectFrom(string);
                // An empty config skips the restore and leaves the cache file in place.
                if (backup.getConfig().isEmpty()) {
                    RestoreListener callback = this.callback;
                    Objects.requireNonNull(callback);
                    App.post(new MessageEvent(6, callback));
                } else {
                    backup.restore();
                    FilePaths.delete(cacheFile);
                    RestoreListener callback2 = this.callback;
                    Objects.requireNonNull(callback2);
                    App.post(new MessageEvent(2, callback2));
                }
                break;
            case 1:
                // For example, /data/b.json becomes /data/b.json.gz; no file is read or written
                // here.
                String outputPath = backupFile.getAbsolutePath() + ".gz";
                this.callback.onPath(outputPath);
                break;
        }
    }
}
