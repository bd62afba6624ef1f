/*
 * An immutable download record of name, title, url and header text; save serialises all four
 * fields to JSON and stores them in the settings store, keyed by the url.
 */
package com.fongmi.android.tv.bean;

import app.setting.Settings;

import com.google.gson.Gson;

public final class Download {
    public final String name;
    public final String title;
    public final String url;
    public final String header;

    public Download(String name, String title, String url, String header) {
        this.name = name;
        this.title = title;
        this.url = url;
        this.header = header;
    }

    /**
     * Keeps the record as JSON in the settings store, under "download:" and the url.
     */
    public void save() {
        Settings.put(new Gson().toJson(this), "download:" + url);
    }
}
