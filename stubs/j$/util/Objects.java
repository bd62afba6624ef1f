// Stand-in for the desugar runtime's j$.util.Objects: only the members this app calls.
package j$.util;

public final class Objects {

    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
