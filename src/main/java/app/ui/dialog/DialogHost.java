/*
 * Bundles what an open edit dialog needs: its mode, the summary values reached through
 * binding.summary, and the dialog reached through dialogHolder.
 */
package app.ui.dialog;

import android.app.Dialog;

/** The open edit dialog: its mode, the summary entries it shows and the dialog itself. */
public final class DialogHost {
    public final int mode;
    public final Binding binding;
    public final DialogHolder dialogHolder;

    public DialogHost(int mode, String[] summaryValues, Dialog dialog) {
        this.mode = mode;
        // The array is kept as passed, not copied, so later changes to it show in summary.values.
        this.binding = new Binding(new Summary(summaryValues));
        this.dialogHolder = new DialogHolder(dialog);
    }

    public static final class Binding {
        public final Summary summary;

        public Binding(Summary summary) {
            this.summary = summary;
        }
    }

    public static final class Summary {
        public final String[] values;

        public Summary(String[] values) {
            this.values = values;
        }
    }

    public static final class DialogHolder {
        public final Dialog dialog;

        public DialogHolder(Dialog dialog) {
            this.dialog = dialog;
        }
    }
}
