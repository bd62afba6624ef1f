/*
 * Joins three strings in order; a null part appears as the text null.
 */
package dialog;

public final class DialogHost {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
