package dlna;

import java.util.LinkedHashMap;

import org.fourthline.cling.model.types.UDAServiceType;

/**
 * The DLNA renderers found so far, each mapped to its handle.
 */
public final class DlnaRegistry {
    public static final UDAServiceType serviceType = new UDAServiceType("AVTransport");
    public static final LinkedHashMap devices = new LinkedHashMap();
}
