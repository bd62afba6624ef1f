/*
 * Pairs a callback with the source it applies to; both fields are final and neither is checked for
 * null.
 */
package items;

import sources.ItemSource;

public final class ItemRequest {
    public final ItemCallback callback;
    public final ItemSource source;

    public ItemRequest(ItemCallback callback, ItemSource source) {
        this.callback = callback;
        this.source = source;
    }
}
