/*
 * Records whether the mode API has started and whether a restart is waiting.
 */
package app.api;

/**
 * pending is set while a restart waits to run.
 */
public final class ModeApi {
    public boolean pending;
    public boolean started;

    public void start() {
        this.started = true;
    }
}
