// Stand-in for Glide's entry point (Glide.with): only the members this app calls.
package com.bumptech.glide;

import android.view.View;

public final class Glide {

    public static RequestManager with(View view) {
        // Ignores the view, unlike Glide, which ties requests to its lifecycle.
        return new RequestManager();
    }
}
