/*
 * Pairs a task with the floating view that it acts on.
 */
package app.floating;

public final class FloatTask {
    public final FloatView view;

    public FloatTask(FloatView view) {
        this.view = view;
    }
}
