package com.bumptech.glide;

import com.fongmi.android.tv.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The file paths of the app and small file helpers.
 */
public final class oOoOoOo0oOo0o0oO_2 {

    public static File oOoOo0O0Oo0o0OoO() {
        return App.instance.getCacheDir();
    }

    public static File OoOoO0O0o0oOoO0O(String name) {
        return new File(oOoOo0O0Oo0o0OoO(), name);
    }

    public static String OoOo0OoOo0oO0O0O(InputStream is) throws IOException {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static void oOo0oO0o0O0O0Oo0(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) oOo0oO0o0O0O0Oo0(child);
        file.delete();
    }
}
