/*
 * Theme attribute lookups that return null or throw when an attribute is unset, plus an argument
 * check that formats its message only on failure.
 */
package support;

import android.content.Context;
import android.util.TypedValue;

public final class SupportUtils {

    /** The theme's value of attr, or null when the theme lacks it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so an attribute that points to another resource yields
        // that resource's final value.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static TypedValue resolveTypedValueOrThrow(Context context, int attr, String owner) {
        TypedValue value = resolveAttribute(context, attr);
        if (value == null) {
            // Integer.toHexString drops leading zeros, so attribute 0x0101 appears as 0x101 in the
            // message.
            throw new IllegalArgumentException(owner + " requires attribute 0x" + Integer.toHexString(attr) + " to be set in the theme.");
        }
        return value;
    }

    public static void checkArgument(long value, String template, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(String.format(template, value));
        }
    }
}
