/*
 * Helpers for app strings, for uris, and for handing a download to another app.
 */
package app.network;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.fongmi.android.tv.App;

import java.util.HashMap;
import java.util.Map;

public final class EditRequest {

    public static String format(int resId, Object... args) {
        return App.instance.getString(resId, args);
    }

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }

    public static Uri parseUrl(String url) {
        return Uri.parse(url);
    }

    /**
     * Hands the url, its name and headers to an outside downloader; false when no app takes it.
     */
    public static boolean openDownloader(Activity activity, Uri uri, String name, Map headers) {
        // Headers are copied into a HashMap because an intent extra needs a Serializable map, and
        // a plain Map may not be one.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).putExtra("title", name).putExtra("headers", new HashMap<>(headers));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only the case with no handling app is caught and turned into false; other failures
            // still propagate.
            return false;
        }
    }
}
