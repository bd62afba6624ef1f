/*
 * Parses a device description from JSON and keeps it only when it names a uuid; for example,
 * {"name":"TV"} and unparsable text both give null.
 */
package com.fongmi.android.tv.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

public final class Device {
    public String uuid;
    public String name;

    /**
     * Null when the text is not JSON of a device with a uuid.
     */
    public static Device objectFrom(String json) {
        try {
            Device device = new Gson().fromJson(json, Device.class);
            return device == null || TextUtils.isEmpty(device.uuid) ? null : device;
        } catch (Exception e) {
            return null;
        }
    }
}
