/*
 * Wraps a context with theme resource 0; getTheme returns the theme field once it is set, and
 * otherwise the wrapper's own theme.
 */
package theme;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/** A context whose theme is the one set in theme, when set. */
public class ThemedContext extends ContextThemeWrapper {
    public Resources.Theme theme;

    public ThemedContext(Context base) {
        super(base, 0);
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }
}
