/*
 * Stores what a restore reports, each call overwriting the earlier value.
 */
package app.restore;

/**
 * The restore listener: keeps the backup path it is handed and the last outcome.
 */
public class RestoreListener {
    public String path;
    public int result;

    public void onPath(String path) {
        this.path = path;
    }

    public void onResult(int type) {
        this.result = type;
    }
}
