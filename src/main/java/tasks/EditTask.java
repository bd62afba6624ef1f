/*
 * An immutable pairing of a request with flag bits; TaskBuilder copies one and changes either
 * part.
 */
package tasks;

import items.ItemRequest;

/** A task with its request and flag bits (flag n is bit n). */
public final class EditTask {
    public final ItemRequest request;
    public final int flags;

    public EditTask(ItemRequest request, int flags) {
        this.request = request;
        this.flags = flags;
    }
}
