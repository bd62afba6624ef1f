/*
 * Shows or hides a text field's clear icon, switching at once; GONE frees its space.
 */
package app.textfield;

import android.view.View;

public final class ClearIconHelper {
    public final View icon;

    public ClearIconHelper(View icon) {
        this.icon = icon;
    }

    public void animateIcon(boolean show) {
        this.icon.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
