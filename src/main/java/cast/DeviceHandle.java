/*
 * A handle whose released flag starts false and is set from outside.
 */
package cast;

public final class DeviceHandle {
    public boolean released;
}
