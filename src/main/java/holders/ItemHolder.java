/*
 * Adds a task slot to ItemState; setResult writes the slot and getTask reads it back.
 */
package holders;

import items.ItemState;

/** An item holding a task; a stored result becomes the task it holds. */
public class ItemHolder extends ItemState {
    public Object task;

    public final Object getTask() {
        return task;
    }

    public final void setResult(Object result) {
        this.task = result;
    }
}
