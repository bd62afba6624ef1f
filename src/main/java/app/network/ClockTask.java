/*
 * Pairs a task with the clock that it works on.
 */
package app.network;

import app.clock.Clock;

public final class ClockTask {
    public final Clock clock;

    public ClockTask(Clock clock) {
        this.clock = clock;
    }
}
