// Stand-in for Glide's entry point (Glide.with): only the members this app calls.
package com.bumptech.glide;

import android.view.View;

public final class oOo0oOo0Oo0oO0Oo_2 {

    public static oOoOo0O0Oo0O0o0o_2 oOoOoOo0O0O0oO0o(View view) {
        return new oOoOo0O0Oo0O0o0o_2();
    }
}
