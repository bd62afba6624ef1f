/*
 * Six independent booleans, all false on creation, set and cleared by callers.
 */
package state;

public final class StateFlags {
    public boolean linked;
    public boolean active;
    public boolean marked;
    public boolean completed;
    public boolean stopped;
    public boolean closed;
}
