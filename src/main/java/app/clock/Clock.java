/*
 * Holds what the clock tick needs: one reused Date, a formatter for the pattern, and the listener
 * and views it updates.
 */
package app.clock;

import android.widget.TextView;

import app.network.ClockListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows the time in its views; the fields are read untyped by the tick.
 */
public final class Clock {
    public final Object date = new Date();
    public final Object format;
    public final Object listener;
    public final Object views;

    public Clock(String pattern, ClockListener listener, List<TextView> views) {
        // The formatter takes the default locale here, once, so later locale changes do not reach
        // it.
        this.format = new SimpleDateFormat(pattern, Locale.getDefault());
        this.listener = listener;
        this.views = views;
    }
}
