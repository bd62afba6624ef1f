/*
 * Keeps a countdown's state in public fields: remaining starts at the constructor's count,
 * complete and fail both set finished, and fail also keeps the exception.
 */
package app.count;

/**
 * Counts ticks down to zero; once finished, error tells a failure from a completion.
 */
public final class Countdown {
    public final Object lock = new Object();
    public long remaining;
    public boolean finished;
    public Exception error;

    public Countdown(long remaining) {
        this.remaining = remaining;
    }

    public void complete() {
        this.finished = true;
    }

    public void fail(Exception e) {
        this.error = e;
        this.finished = true;
    }
}
