/*
 * Carries the type of one sent player event.
 */
package app.player;

public final class PlayerEvent {
    // The event type given when it was sent.
    public int type;
}
