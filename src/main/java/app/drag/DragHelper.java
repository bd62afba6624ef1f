/*
 * Slides a view toward targetLeft by a bounded step on each call, for use in a settling loop.
 */
package app.drag;

import android.view.View;

/**
 * Moves a view horizontally toward a target left edge, STEP pixels at a time.
 */
public final class DragHelper {
    static final int STEP = 10;
    public final View view;
    public final int targetLeft;

    public DragHelper(View view, int targetLeft) {
        this.view = view;
        this.targetLeft = targetLeft;
    }

    public boolean continueSettling() {
        // dx is the remaining distance clamped to ±STEP: left 73 with target 100 gives 10, and
        // left 95 gives 5, which lands exactly.
        int dx = Math.max(-STEP, Math.min(STEP, this.targetLeft - this.view.getLeft()));
        this.view.offsetLeftAndRight(dx);
        // True means another call is still needed.
        return this.view.getLeft() != this.targetLeft;
    }
}
