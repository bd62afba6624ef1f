/*
 * Callback told the result of loading the emoji font.
 */
package app.emoji;

import app.task.DataRepo;

/** Told how loading the emoji font ended. */
public interface LoadCallback {
    void onLoaded(DataRepo repo);

    void onFailed(Throwable throwable);
}
