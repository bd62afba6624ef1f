// Stand-in for Material's SideSheetBehavior: only the members this app calls.
package com.google.android.material.sidesheet;

import app.drag.DragHelper;

public class SideSheetBehavior {
    public int OoOoO0O0o0oOoO0O;
    public DragHelper OoOo0oO0o0o0oOo0;

    public void OoOo0o0Oo0oO0o0o(int state) {
        this.OoOoO0O0o0oOoO0O = state;
    }
}
