/*
 * Finds app files under the cache folder and reads or deletes them.
 */
package app.io;

import com.fongmi.android.tv.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The file paths of the app and small file helpers.
 */
public final class FilePaths {

    public static File getCacheDir() {
        return App.instance.getCacheDir();
    }

    public static File getCacheFile(String name) {
        return new File(getCacheDir(), name);
    }

    public static String readText(InputStream is) throws IOException {
        // The passed stream is closed when done, even on error, so the caller gives up ownership
        // of it.
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            // Bytes are decoded as UTF-8 once, at the end, so a character split across two 8 KB
            // reads stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static void delete(File file) {
        // listFiles is null for a plain file, which ends the recursion; children are deleted first
        // because a non-empty folder can't be deleted.
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }
}
