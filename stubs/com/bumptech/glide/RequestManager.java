// Stand-in for Glide's RequestManager: only the members this app calls.
package com.bumptech.glide;

public final class RequestManager {

    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
