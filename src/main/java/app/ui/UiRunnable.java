/*
 * A posted UI action whose work is chosen by kind.
 */
package app.ui;

import app.setting.SettingFragment;

public final class UiRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public UiRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 7: the settings screen shows the cache size.
        if (this.kind == 7) {
            ((SettingFragment) this.target).binding.cache.setText((CharSequence) this.value);
        }
    }
}
