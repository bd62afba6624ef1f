/*
 * Keeps a dropdown field's icon in step with its popup.
 */
package app.textfield;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

public final class DropdownIconHelper {
    public final AutoCompleteTextView autoComplete;
    public final Checkable icon;
    /**
     * Not changed by this class; only setIconChecked updates the icon.
     */
    public boolean popupShowing;

    public DropdownIconHelper(AutoCompleteTextView autoComplete, Checkable icon) {
        this.autoComplete = autoComplete;
        this.icon = icon;
    }

    public void setIconChecked(boolean checked) {
        this.icon.setChecked(checked);
    }
}
