// Stand-in for an obfuscated helper (androidx's ContextCompat.getDrawable): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class oOoO0o0oOo0oO0Oo {

    public static Drawable oOoOo0o0OoO0Oo0o(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
