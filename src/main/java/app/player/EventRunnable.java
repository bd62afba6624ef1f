/*
 * Binds an event to an action kind that is applied to each listener at flush.
 */
package app.player;

/**
 * One queued event; kind 11 tells a listener that the player was released.
 */
public final class EventRunnable {
    public final PlayerEvent event;
    public final int kind;

    public EventRunnable(PlayerEvent event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    public void invoke(PlayerHelper.Listener listener) {
        // For any other kind, invoke does nothing.
        if (this.kind == 11) {
            listener.onPlayerReleased(this.event);
        }
    }
}
