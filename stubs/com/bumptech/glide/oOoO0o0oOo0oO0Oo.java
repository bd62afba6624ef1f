// Stand-in for an obfuscated helper (androidx's ContextCompat.getDrawable and Kotlin's closeFinally): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class oOoO0o0oOo0oO0Oo {

    public static Drawable oOoOo0o0OoO0Oo0o(Context context, int resId) {
        return context.getDrawable(resId);
    }

    /** Closes closeable; a close error is added to cause when there is one, else thrown. */
    public static void oOoOo0O0Oo0o0OoO(AutoCloseable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Exception e) {
            if (cause == null) {
                rethrow(e);
            }
            cause.addSuppressed(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
