package app.trace;

/** Read before each trace section is begun or ended; the sections go to android.os.Trace. */
public final class TraceHelper {
    public static int MODE;
}
