/*
 * The result of fetching one font: a code and the uri of its file.
 */
package app.font;

import android.net.Uri;

/** A fetched font: result code 0 means found, and uri is where its file is. */
public final class FontEntry {
    public final int resultCode;
    public final Uri uri;

    public FontEntry(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
