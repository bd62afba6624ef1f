/*
 * Queues player events and hands them to the registered listeners in batches.
 */
package app.player;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Sent events are queued and reach the listeners, in order, on flush.
 */
public final class PlayerHelper {
    public final ListenerSet listeners = new ListenerSet();

    public PlayerEvent createEvent() {
        return new PlayerEvent();
    }

    public void sendEvent(PlayerEvent event, int type, EventRunnable runnable) {
        // The type is written before queuing, and nothing is delivered until flush runs.
        event.type = type;
        this.listeners.queue.add(runnable);
    }

    public interface Listener {
        void onPlayerReleased(PlayerEvent event);
    }

    public static final class ListenerSet extends ArrayList<Listener> {
        final ArrayDeque<EventRunnable> queue = new ArrayDeque<>();

        public void flush() {
            // Queue order is kept, and each event reaches every listener before the next one;
            // events queued during flush go out in the same pass.
            for (EventRunnable event; (event = this.queue.poll()) != null; ) {
                for (Listener listener : this) event.invoke(listener);
            }
        }
    }
}
