// Stand-in for the desugar runtime's DesugarCollections: only the members this app calls.
package j$.util;

import java.util.Collections;
import java.util.List;

public final class DesugarCollections {

    public static <T> List<T> unmodifiableList(List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }
}
