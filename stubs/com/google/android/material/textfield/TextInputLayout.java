// Stand-in for Material's TextInputLayout: only the members this app calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EditText editText;

    public TextInputLayout(Context context) {
        super(context);
        // Built in; TextInputLayout receives it as child.
        this.editText = new EditText(context);
        addView(this.editText);
    }
}
