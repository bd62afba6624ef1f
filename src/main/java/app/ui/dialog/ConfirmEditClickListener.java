/*
 * Confirms an edit from a dialog: if the item has flag 29, its edit task is copied into a builder
 * with a new request for the edit target, the builder's result is stored back on the item, and the
 * dialog closes. Without that flag the tap does nothing and the dialog stays open.
 */
package app.ui.dialog;

import items.BaseItem;
import items.ItemCallback;
import items.ItemRequest;
import items.ItemState;

import android.view.View;

import sources.ItemSource;
import sources.RequestFactory;

import tasks.EditTask;
import tasks.TaskBuilder;

import holders.ItemHolder;

public final class ConfirmEditClickListener implements View.OnClickListener {
    public final DialogHost host;
    public final BaseItem item;
    public final ItemCallback callback;

    public final EditRequest request;

    public ConfirmEditClickListener(DialogHost host, BaseItem item, ItemCallback callback,
                                    EditRequest request) {
        this.host = host;
        this.item = item;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void onClick(View view) {
        DialogHost dialogHost = this.host;
        ItemState itemState = (ItemState) this.item;

        if (itemState.hasFlag(29)) {
            ItemHolder holder = (ItemHolder) itemState;
            EditTask task = (EditTask) holder.getTask();
            TaskBuilder builder = new TaskBuilder(task);
            EditRequest editRequest = this.request;
            ItemSource source = RequestFactory.createRequest(editRequest.target);
            // The callback will be given the source that the factory created from the request's
            // target.
            builder.setRequest(new ItemRequest(this.callback, source));
            builder.setFlag(editRequest.meta.option.flag, false);
            // The built task is stored on the holder before the dialog is dismissed.
            holder.setResult(builder.build());
            String text = editRequest.text;
            switch (dialogHost.mode) {
                case 0:
                    // In mode 0 the chosen text is shown as the second summary entry.
                    dialogHost.binding.summary.values[1] = text;
                    break;
                default:
                    break;
            }
            dialogHost.dialogHolder.dialog.dismiss();
        }
    }
}
