/*
 * LinkedHashMap keeps insertion order, and a value may be null.
 */
package dlna;

import java.util.LinkedHashMap;

/**
 * The DLNA renderers found so far, each mapped to its handle.
 */
public final class DlnaRegistry {
    public static final LinkedHashMap devices = new LinkedHashMap();
}
