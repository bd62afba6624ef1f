/*
 * Carries a target, a value and a kind; run acts only for kind 9, and every other kind does
 * nothing.
 */
package dispatch;

import app.network.DeviceScanner;

import com.fongmi.android.tv.bean.Device;

/**
 * Hands a value to its target on the thread that runs it; kind 9 gives a found device to the
 * scanner.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public DispatchTask(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The casts throw ClassCastException when the target or value has another type, and the
        // device is added even if it is already listed.
        if (kind == 9) {
            ((DeviceScanner) target).devices.add((Device) value);
        }
    }
}
