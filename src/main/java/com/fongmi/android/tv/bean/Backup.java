/*
 * Holds a list of config entries read from backup JSON, and writes that list back into the
 * settings store.
 */
package com.fongmi.android.tv.bean;

import app.setting.Settings;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class Backup {
    private List<Object> config = new ArrayList<>();

    /**
     * An empty or bad text gives an empty backup.
     */
    public static Backup objectFrom(String json) {
        try {
            // Gson gives null for empty text and throws on malformed text; both cases end in a new
            // Backup whose config is an empty list.
            Backup backup = new Gson().fromJson(json, Backup.class);
            if (backup != null) return backup;
        } catch (Exception ignored) {
        }
        return new Backup();
    }

    public List<Object> getConfig() {
        return config;
    }

    /**
     * Writes the configs back into the settings store as JSON under "config".
     */
    public void restore() {
        Settings.put(new Gson().toJson(config), "config");
    }
}
