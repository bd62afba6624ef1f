/*
 * Callback the clock calls on each of its ticks.
 */
package app.network;

public interface ClockListener {
    void onTick();
}
