/*
 * Pairs a task with the mode API that it works on.
 */
package app.api;

public final class ApiTask {
    public final ModeApi api;

    public ApiTask(ModeApi api) {
        this.api = api;
    }
}
