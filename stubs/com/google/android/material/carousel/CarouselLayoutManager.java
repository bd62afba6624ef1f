// Stand-in for Material's CarouselLayoutManager: only the keyline refresh this app calls.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    // The keylines of the current layout; null until the next layout builds them again.
    public Object keylineState;

    public void refreshKeylineState() {
        keylineState = null;
    }
}
