/*
 * Copies files, sums their sizes, and opens a link in another app.
 */
package app.network;

import android.content.Intent;
import android.net.Uri;

import com.fongmi.android.tv.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    public static void copy(File from, File to) {
        // Both streams close on exit; any error is swallowed, so the target may hold only part of
        // the data.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (Exception ignored) {
        }
    }

    public static long getSize(File file) {
        File[] children = file.listFiles();
        // A plain file gives null and counts its own length; a folder sums its children, so one
        // holding files of 3 and 5 bytes gives 8.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getSize(child);
        return size;
    }

    public static void handle(String value) {
        // The flag is needed because the app context, not an activity, starts this; if no app
        // opens the uri, it throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }
}
