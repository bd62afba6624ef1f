/*
 * Forwards to Resources.getDrawable with the given theme, which resolves theme-dependent
 * attributes.
 */
package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

    public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
        return resources.getDrawable(resId, theme);
    }
}
