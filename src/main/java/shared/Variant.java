/*
 * An immutable holder of a single int value, set once by the constructor.
 */
package shared;

public final class Variant {
    public final int value;

    public Variant(int value) {
        this.value = value;
    }
}
