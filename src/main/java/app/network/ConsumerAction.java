/*
 * Bundles several small callbacks into one Consumer, with the branch picked by the kind given at
 * construction. Kind 0 takes a cling Device, flags its registered DeviceHandle as released and
 * leaves the registry key mapped to null. Kinds 1 to 6, and any other value, each set or clear
 * flags on a StateFlags object. andThen falls back to the default Consumer chaining for every
 * kind.
 */
package app.network;

import cast.DeviceHandle;

import check.NullChecks;

import dlna.DlnaRegistry;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

import org.fourthline.cling.model.meta.Device;

import state.StateFlags;

public final class ConsumerAction implements Consumer {
    /**
     * Chooses the branch accept runs and never changes after construction, so one instance always
     * performs the same action.
     */
    public final int kind;

    public ConsumerAction(int i) {
        this.kind = i;
    }

    public final Consumer andThen(Consumer consumer) {
        switch (this.kind) {
            default:
                return Consumer.super.andThen(consumer);
        }
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                // Release the handle of a removed device and clear its entry.
                Device device = (Device) value;
                NullChecks.checkNotNullParameter(device, "device");
                LinkedHashMap linkedHashMap = DlnaRegistry.devices;
                Object entry = linkedHashMap.get(device);
                // A missing entry or a value of another type yields null, so only a real handle
                // gets flagged.
                DeviceHandle handle = entry instanceof DeviceHandle ? (DeviceHandle) entry : null;
                if (handle != null) {
                    handle.released = true;
                }
                // Putting null keeps the device as a key instead of removing it, so an existing
                // entry keeps its place in the LinkedHashMap's order.
                linkedHashMap.put(device, null);
                return;
            }
            case 1: {
                StateFlags flags = (StateFlags) value;
                flags.linked = true;
                flags.active = true;
                return;
            }
            case 2: {
                StateFlags flags = (StateFlags) value;
                flags.linked = false;
                flags.active = false;
                return;
            }
            case 3:
                ((StateFlags) value).marked = true;
                return;
            case 4:
                ((StateFlags) value).active = false;
                return;
            case 5:
                ((StateFlags) value).completed = true;
                return;
            case 6:
                ((StateFlags) value).stopped = true;
                return;
            // Any kind outside 0 to 6 lands here and sets closed.
            default:
                ((StateFlags) value).closed = true;
                return;
        }
    }
}
