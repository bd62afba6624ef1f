/*
 * A view shown in a floating dialog that posting hideTask dismisses again.
 */
package app.floating;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.popup.PopupHolder;

/**
 * A view shown floating in a dialog; popup is set while it is shown.
 */
public class FloatView extends View {
    public PopupHolder popup;
    public final Runnable hideTask = () -> {
        // The null check makes repeated runs harmless; payload is a Dialog only when the holder
        // was built with kind 2.
        if (this.popup != null) {
            ((Dialog) this.popup.payload).dismiss();
            this.popup = null;
        }
    };

    public FloatView(Context context) {
        super(context);
    }
}
