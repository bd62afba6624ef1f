/*
 * Copies the request and flags from an EditTask, lets both change, and builds a fresh task; the
 * original task's final fields stay as they were.
 */
package tasks;

import items.ItemRequest;

/** Builds a new EditTask from an old one with another request and flags. */
public final class TaskBuilder {
    private ItemRequest request;
    private int flags;

    public TaskBuilder(EditTask task) {
        this.request = task.request;
        this.flags = task.flags;
    }

    public void setRequest(ItemRequest request) {
        this.request = request;
    }

    public void setFlag(int flag, boolean on) {
        // Starting from flags 0b0001, setFlag(2, true) gives 0b0101, and setFlag(0, false) then
        // gives 0b0100.
        flags = on ? flags | (1 << flag) : flags & ~(1 << flag);
    }

    public EditTask build() {
        return new EditTask(request, flags);
    }
}
