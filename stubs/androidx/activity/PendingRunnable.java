// Stand-in for an androidx.activity class that holds one pending Runnable: only that field.
package androidx.activity;

public class PendingRunnable {
    public Runnable runnable;
}
