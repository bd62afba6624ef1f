/*
 * Forwards to Context.getColor, which resolves the color resource through the context's theme.
 */
package content;

import android.content.Context;

public final class ContextColors {

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
