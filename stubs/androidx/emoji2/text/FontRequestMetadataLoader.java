// Stand-in for emoji2's font-request metadata loader: only the members this app calls, over a given font file.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.emoji.LoadCallback;
import app.font.FontEntry;

public class FontRequestMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public LoadCallback callback;
    private final File font;

    public FontRequestMetadataLoader(Context context, File font, LoadCallback callback) {
        this.context = context;
        this.font = font;
        this.callback = callback;
    }

    /** Fetches the font: result code 0 when the file is there, 1 (not found) when it is not. */
    public FontEntry retrieveFontInfo() {
        return new FontEntry(font.isFile() ? 0 : 1, Uri.fromFile(font));
    }

    /** Cleans up after a load: the listener is dropped. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
