/*
 * Serves two roles through loosely typed fields. As a ParseListener it reacts to a parse by
 * showing a notice and starting a download. Built with the int constructor, it instead acts as a
 * per-type method registry. startDownload casts builder to String and holder to Activity, whereas
 * the int constructor stores a StringBuilder and a HashMap there; the no-arg constructor leaves
 * every field null. cacheMethod and checkOverride share methodCache and holder to accept a method
 * only when no unrelated class already claims it.
 */
package app.network;

import android.app.Activity;
import android.text.TextUtils;

import com.fongmi.android.tv.bean.Download;
import com.wmdz.qwys313m.R;

import download.DownloadManager;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import util.AppUtils;

import parse.ParseListener;

import app.download.DownloadTask;

import ui.Notify;

public final class ParseCallback implements ParseListener {
    public Object store;
    public Object methodCache;
    public Serializable title;
    /**
     * Either an Activity used by startDownload or, in the registry role, a HashMap from
     * "method>type" keys to the declaring class.
     */
    public Object holder;
    /**
     * Either a String passed to Download, DownloadTask and the external downloader, or a reusable
     * StringBuilder for building checkOverride keys.
     */
    public Object builder;
    public boolean enabled;

    /**
     * Argument 2 builds only an ordered map in store and sets enabled. Every other value builds
     * the list, both maps and the 128-char buffer that checkOverride depends on.
     */
    public ParseCallback(int i) {
        switch (i) {
            case 2:
                this.store = new LinkedHashMap();
                this.enabled = true;
                return;
            default:
                this.store = new ArrayList();
                this.methodCache = new HashMap();
                this.holder = new HashMap();
                this.builder = new StringBuilder(128);
                return;
        }
    }

    public ParseCallback() {
    }

    @Override
    public final void onParse(String url, String parser, Map map) {
        if (!TextUtils.isEmpty(parser)) {
            Notify.show(EditRequest.format(R.string.parse_from, parser));
        }
        startDownload(url, map);
    }

    public final boolean checkOverride(Method method, Class type) {
        Object builder = this.builder;
        ((StringBuilder) builder).setLength(0);
        // For a method named run checked against type pkg.Sub, the key is "run>pkg.Sub": a simple
        // method name followed by a fully qualified type name.
        String key = ((StringBuilder) builder).append(method.getName()).append('>').append(type.getName()).toString();
        Class<?> declaringClass = method.getDeclaringClass();
        HashMap hashMap = (HashMap) this.holder;
        Class previous = (Class) hashMap.put(key, declaringClass);
        // The put records the new declarer first. The method is accepted when nothing was stored,
        // or when the stored class is the same class or a supertype of the new declarer, so an
        // override in a subclass replaces its parent.
        if (previous == null || previous.isAssignableFrom(declaringClass)) {
            return true;
        }
        // Otherwise the earlier class is put back and the method is rejected.
        hashMap.put(key, previous);
        return false;
    }

    @Override
    public final void onError() {
        Notify.dismiss();
        Notify.show("parse error");
    }

    public final void startDownload(String url, Map map) {
        Notify.dismiss();
        // Reads builtin_download, defaulting to false, to choose between the in-app download
        // manager and an external app.
        if (app.setting.Settings.getBoolean("builtin_download", false)) {
            // Adds an open-ended Range header starting at byte 0 unless the caller already set
            // one; this changes the caller's map.
            if (!map.containsKey("Range")) {
                map.put("Range", "bytes=0-");
            }
            new Download((String) this.builder, (String) this.title, url, AppUtils.mapToJsonObject(map).toString()).save();
            DownloadTask task = new DownloadTask(url, (String) this.builder, "default");
            DownloadManager.get().start(task, map);
            Notify.show(EditRequest.getString(R.string.download_join));
        } else if (!EditRequest.openDownloader((Activity) this.holder, EditRequest.parseUrl(url), (String) this.builder, map)) {
            Notify.show("\u8bf7\u5148\u53bb apps.example \u4e0b\u8f7d1dm");
        }
    }

    public final boolean cacheMethod(Method method, Class type) {
        HashMap hashMap = (HashMap) this.methodCache;
        // The first method recorded for a type is accepted outright.
        Object previous = hashMap.put(type, method);
        if (previous == null) {
            return true;
        }
        // On a second method, the stored one is rechecked first and a failure throws. The entry is
        // then replaced by this object as a marker, so later calls skip that recheck.
        if (previous instanceof Method) {
            if (!checkOverride((Method) previous, type)) {
                throw new IllegalStateException();
            }
            hashMap.put(type, this);
        }
        // The new method is finally accepted or rejected by checkOverride.
        return checkOverride(method, type);
    }
}
