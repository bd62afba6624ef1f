/*
 * Tests ConfirmEditClickListener, which on a click rebuilds the holder's EditTask from an
 * EditRequest, writes the new value into the host's summary and dismisses the dialog, and does so
 * only when the holder's flags include bit 29. A first click without the flag must change nothing;
 * a second click with it checks the new task's request, callback, target and flags.
 */
package app.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import holders.ItemHolder;
import items.ItemCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.EditTask;

@RunWith(RobolectricTestRunner.class)
public class ConfirmEditClickListenerTest {
    @Test
    public void clickRebuildsTaskWritesSummaryAndDismissesOnlyWithFlag29() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
        dialog.show();
        DialogHost host = new DialogHost(0, new String[]{"a", "b"}, dialog);
        ItemHolder holder = new ItemHolder();
        // The old task carries flags 1 << 3 | 1 << 5, which is 8 + 32 = 40.
        EditTask old = new EditTask(null, 1 << 3 | 1 << 5);
        holder.task = old;
        ItemCallback callback = new ItemCallback() {};
        ConfirmEditClickListener listener =
                new ConfirmEditClickListener(host, holder, callback, new EditRequest("target", 3, "New"));

        // The holder has no flags yet, so this click keeps the old task, leaves the summary and
        // keeps the dialog open.
        listener.onClick(null);
        assertSame(old, holder.getTask());
        assertArrayEquals(new String[]{"a", "b"}, host.binding.summary.values);
        assertTrue(dialog.isShowing());

        // Only with bit 29 set does a click act.
        holder.flags = 1 << 29;
        listener.onClick(null);
        EditTask task = (EditTask) holder.getTask();
        assertSame(callback, task.request.callback);
        assertEquals("target", task.request.source.target);
        // The rebuilt task keeps only 1 << 5, which is 32 of the old 40, so bit 3 is dropped.
        assertEquals(1 << 5, task.flags);
        // Only one summary entry is replaced by the request's "New"; the other keeps its old
        // value.
        assertArrayEquals(new String[]{"a", "New"}, host.binding.summary.values);
        assertFalse(dialog.isShowing());
    }
}
