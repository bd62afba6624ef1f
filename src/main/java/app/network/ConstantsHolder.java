/*
 * Exposes one shared, statically created Variant instance as a package-wide constant.
 */
package app.network;

import shared.Variant;

public abstract class ConstantsHolder {
    public static final Variant DEFAULT_INSTANCE = new Variant(4);
}
