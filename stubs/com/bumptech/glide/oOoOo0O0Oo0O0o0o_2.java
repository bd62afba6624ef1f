// Stand-in for Glide's RequestManager: only the members this app calls.
package com.bumptech.glide;

public final class oOoOo0O0Oo0O0o0o_2 {

    public OoOoOo0O0Oo0o0oO_2 oOoOo0O0Oo0O0o0o(Object model) {
        return new OoOoOo0O0Oo0o0oO_2(model);
    }
}
