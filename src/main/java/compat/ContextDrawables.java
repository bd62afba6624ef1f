/*
 * Forwards to Context.getDrawable, which loads the drawable resource in the context's theme.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextDrawables {

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
