package com.bumptech.glide.manager;

/**
 * The restore listener: keeps the backup path it is handed and the last outcome.
 */
public class oOoOoOo0O0O0oO0o_2 {
    public String path;
    public int result;

    public void OoOoO0oOoO0O0OoO(String path) {
        this.path = path;
    }

    public void onResult(int type) {
        this.result = type;
    }
}
