/*
 * Builds a lookup from ASCII character to digit value once, when the class loads.
 */
package primitives;

import java.util.Arrays;

public final class AsciiDigits {
    /** Value of each ASCII character as a digit: '0'..'9' give 0..9, letters 10..35, others -1. */
    public static final byte[] DIGITS = new byte[128];

    static {
        Arrays.fill(DIGITS, (byte) -1);
        for (int i = 0; i < 10; i++) {
            DIGITS['0' + i] = (byte) i;
        }
        for (int i = 0; i < 26; i++) {
            // Both letter cases share a value, so 'f' and 'F' give 15 and 'z' gives 35.
            DIGITS['a' + i] = (byte) (10 + i);
            DIGITS['A' + i] = (byte) (10 + i);
        }
    }
}
