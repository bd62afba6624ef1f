// Stand-in for Material's TextInputLayout: only the members this app calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final View oOoO0OoO0oOo0oOo;

    public TextInputLayout(Context context) {
        super(context);
        this.oOoO0OoO0oOo0oOo = new FrameLayout(context);
        addView(this.oOoO0OoO0oOo0oOo);
    }
}
