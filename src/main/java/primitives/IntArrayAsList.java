/*
 * A fixed-size Integer view over a slice of an int array; the array is held without copying, so
 * writes to it show through.
 */
package primitives;

import java.util.AbstractList;
import java.util.Objects;
import java.util.RandomAccess;

/** A read-only list over array[start..end). */
public final class IntArrayAsList extends AbstractList<Integer> implements RandomAccess {
    public final int start;
    public final int end;
    public final int[] array;

    public IntArrayAsList(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public Integer get(int index) {
        // With start 2 and end 5, get(1) reads array[3]; an index outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return array[start + Objects.checkIndex(index, size())];
    }

    @Override
    public int size() {
        return end - start;
    }
}
