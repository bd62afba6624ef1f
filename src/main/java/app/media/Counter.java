/*
 * A public mutable count that its users decrease directly.
 */
package app.media;

/** A count that ticks down. */
public final class Counter {
    public int count;

    public Counter(int count) {
        this.count = count;
    }
}
