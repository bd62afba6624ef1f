/*
 * A confirmed edit, with the flag nested as meta.option.flag for code that reads it that way.
 */
package app.ui.dialog;

/** What the user confirmed: the target to load, the task flag to clear and the text to show. */
public final class EditRequest {
    public final String target;
    public final Meta meta;
    public final String text;

    public EditRequest(String target, int flag, String text) {
        this.target = target;
        // Each request builds its own Meta and Option, so flag can't change after construction.
        this.meta = new Meta(new Option(flag));
        this.text = text;
    }

    public static final class Meta {
        public final Option option;

        public Meta(Option option) {
            this.option = option;
        }
    }

    public static final class Option {
        public final int flag;

        public Option(int flag) {
            this.flag = flag;
        }
    }
}
