// Stand-in for emoji2's font-request metadata loader: only the members this app calls, over a given font file.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.emoji.LoadCallback;
import app.font.FontEntry;

public class OoOoOo0O0Oo0o0oO_2 {
    public final Object oOoOoOo0O0O0oO0o = new Object();
    public final Context oOoOoOoOoOoOoO0o;
    public LoadCallback OoOoO0O0o0oOoO0O;
    private final File font;

    public OoOoOo0O0Oo0o0oO_2(Context context, File font, LoadCallback callback) {
        this.oOoOoOoOoOoOoO0o = context;
        this.font = font;
        this.OoOoO0O0o0oOoO0O = callback;
    }

    /** Fetches the font: result code 0 when the file is there, 1 (not found) when it is not. */
    public FontEntry oOoOoOo0O0O0oO0o() {
        return new FontEntry(font.isFile() ? 0 : 1, Uri.fromFile(font));
    }

    /** Cleans up after a load: the listener is dropped. */
    public void oOo0oOo0Oo0oO0Oo() {
        synchronized (oOoOoOo0O0O0oO0o) {
            OoOoO0O0o0oOoO0O = null;
        }
    }
}
