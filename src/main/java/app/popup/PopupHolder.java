/*
 * Wraps a value for a popup, making a dialog out of it when asked.
 */
package app.popup;

import android.app.Dialog;
import android.view.View;

import app.base.BaseDialog;

import com.fongmi.android.tv.App;

public final class PopupHolder {
    public final Object payload;

    /**
     * Kind 2 puts the given view into a dialog on the current activity; other kinds keep the value.
     */
    public PopupHolder(Object value, int kind) {
        if (kind == 2) {
            // The dialog uses the current activity as its context and is only built here, not
            // shown.
            Dialog dialog = new BaseDialog(App.instance.activity);
            dialog.setContentView((View) value);
            this.payload = dialog;
        } else {
            this.payload = value;
        }
    }
}
