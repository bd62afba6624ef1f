// Stand-in for an androidx.activity class that holds one pending Runnable: only that field.
package androidx.activity;

public class OoOo0oO0o0o0oOo0 {
    public Runnable OoOo0oO0o0o0oOo0;
}
