/*
 * Robolectric tests that drive the app.network helpers together with the registry, settings,
 * toasts and metrics they touch, serving HTTP from a MockWebServer. Work that finishes on another
 * thread is awaited by polling. Results posted to the main Handler become visible only after the
 * main looper is idled. Each test gets its own server, which is shut down after the test.
 */
package app.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import analytics.PlayerToken;
import app.restore.RestoreListener;
import app.restore.RestoreTask;
import cast.DeviceHandle;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.github.catvod.Proxy;
import com.wmdz.qwys313m.R;
import dlna.DlnaRegistry;
import net.NetUtil;
import player.ItemHolder;
import state.StateFlags;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.fourthline.cling.model.meta.Device;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * The smallest body Device.objectFrom accepts: a uuid and nothing else.
     */
    private static final String DEVICE = "{\"uuid\":\"u1\"}";
    /**
     * MockWebServer starts on first use through base() or url(); JUnit builds a new instance for
     * each test, so queued responses never carry over between tests.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Polls up to 500 rounds of 10 ms, about five seconds in all; each round idles the main
        // looper so that runnables posted through App.post actually run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private String base() {
        // There is no trailing slash; the scan test expects its probe at /device, so the task adds
        // that path itself.
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    /** Kind 0 releases the handle, keeping the key. */
    @Test
    public void releasesRemovedDevice() {
        // Device here is the imported cling Device, not the app's bean Device.
        Device device = new Device();
        DeviceHandle handle = new DeviceHandle();
        DlnaRegistry.devices.put(device, handle);
        DlnaRegistry.devices.put(new Device(), null);
        new ConsumerAction(0).accept(device);
        assertTrue(handle.released);
        // Insertion order is untouched: the released device is still the first key, now mapped to
        // null.
        assertSame(device, DlnaRegistry.devices.keySet().iterator().next());
        assertNull(DlnaRegistry.devices.get(device));
        assertThrows(NullPointerException.class, () -> new ConsumerAction(0).accept(null));
    }

    @Test
    public void setsFlagsAndChains() {
        StateFlags flags = new StateFlags();
        // Trace: kind 1 sets linked and active, kind 4 then clears only active, kind 2 clears
        // linked, and kinds 3, 5, 6 and 7 set marked, completed, stopped and closed.
        new ConsumerAction(1).accept(flags);
        assertTrue(flags.linked && flags.active);
        new ConsumerAction(4).accept(flags);
        assertTrue(flags.linked && !flags.active);
        new ConsumerAction(2).accept(flags);
        assertFalse(flags.linked);
        for (int kind : new int[]{3, 5, 6, 7}) new ConsumerAction(kind).accept(flags);
        assertTrue(flags.marked && flags.completed && flags.stopped && flags.closed);
        List<Boolean> seen = new ArrayList<>();
        // andThen runs the action first, so the chained consumer already sees marked as true.
        new ConsumerAction(3).andThen(v -> seen.add(((StateFlags) v).marked)).accept(new StateFlags());
        assertEquals(List.of(true), seen);
        assertThrows(NullPointerException.class, () -> new ConsumerAction(3).andThen(null));
    }

    @Test
    public void scannerProbesUrl() throws Exception {
        server.enqueue(new MockResponse().setBody(DEVICE));
        DeviceScanner scanner = new DeviceScanner();
        // The probe finishes asynchronously, so the list is polled instead of being read at once.
        new DeviceScanTask(scanner, base(), 0).run();
        await(() -> !scanner.devices.isEmpty());
        assertEquals("u1", scanner.devices.get(0).uuid);
        assertEquals("/device", server.takeRequest().getPath());
        // A null base url fails synchronously, with a NullPointerException inside run.
        assertThrows(NullPointerException.class, () -> new DeviceScanTask(scanner, null, 0).run());
    }

    /** No device, an error and the own proxy post nothing. */
    @Test
    public void probePostsOnlyDevices() throws Exception {
        DeviceScanner scanner = new DeviceScanner();
        server.enqueue(new MockResponse().setBody(DEVICE));
        server.enqueue(new MockResponse().setBody("{\"name\":\"TV\"}"));
        // The first probe reads DEVICE; the second gets a body without a uuid, which
        // Device.objectFrom turns into null.
        new DeviceScanTask(scanner, base(), 1).run();
        new DeviceScanTask(scanner, base(), 1).run();
        String closed = base();
        // The third probe targets a closed port, so it meets a connection error.
        server.shutdown();
        new DeviceScanTask(scanner, closed, 1).run();
        MockWebServer own = new MockWebServer();
        own.enqueue(new MockResponse().setBody(DEVICE));
        own.start(InetAddress.getByName(NetUtil.getIp()), Proxy.getPort());
        new DeviceScanTask(scanner, "http://" + NetUtil.getIp() + ":" + Proxy.getPort(), 1).run();
        // The server listening at this machine's address on the proxy port receives no request, so
        // the task skips the local proxy without connecting to it.
        assertEquals(0, own.getRequestCount());
        own.shutdown();
        // Posted devices arrive only after the main looper is idled; of the four probes, just one
        // yields a device.
        ShadowLooper.idleMainLooper();
        assertEquals(1, scanner.devices.size());
    }

    @Test
    public void builtinDownload() throws Exception {
        // Turns on the built-in downloader for this test; Settings.put takes the value before the
        // key.
        app.setting.Settings.put(true, "builtin_download");
        server.enqueue(new MockResponse().setBody("data"));
        server.enqueue(new MockResponse().setBody("data"));
        ParseCallback callback = new ParseCallback();
        // builder names the file, which ends up in the cache dir as a.mp4.
        callback.builder = "a.mp4";
        String url = server.url("/a.mp4").toString();
        callback.onParse(url, "", new HashMap<>(Map.of("User-Agent", "ua")));
        okhttp3.Headers sent = server.takeRequest().getHeaders();
        // With no Range given, the callback sends bytes=0- and keeps the caller's User-Agent.
        assertEquals("bytes=0-ua", sent.get("Range") + sent.get("User-Agent"));
        File file = new File(App.instance.getCacheDir(), "a.mp4");
        await(() -> file.length() == 4);
        assertEquals(App.instance.getString(R.string.download_join), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        // The saved Download record, keyed by download: plus the url, includes the added Range
        // header.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.instance).getString("download:" + url, "").contains("Range"));
        // An explicit Range passes through unchanged, and the named parser P is announced in a
        // toast.
        callback.onParse(url, "P", new HashMap<>(Map.of("Range", "bytes=2-")));
        assertEquals("bytes=2-", server.takeRequest().getHeader("Range"));
        assertTrue(ShadowToast.showedToast(App.instance.getString(R.string.parse_from, "P")));
    }

    @Test
    public void externalDownload() {
        Activity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        ParseCallback callback = new ParseCallback();
        // builtin_download is left unset here, so the url goes out as an intent started from this
        // activity.
        callback.holder = activity;
        callback.onParse("http://host.test/a.mp4", null, new HashMap<>(Map.of("Referer", "r")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://host.test/a.mp4"), intent.getData());
        // The headers travel as a serializable extra named headers, equal to the map that was
        // passed in.
        assertEquals(Map.of("Referer", "r"), intent.getSerializableExtra("headers"));
        // From here on, Robolectric refuses activities that no installed app resolves, so the next
        // call falls back to a toast ending in 1dm.
        shadowOf(App.instance).checkActivities(true);
        callback.onParse("http://host.test/a.mp4", null, new HashMap<>());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("1dm"));
        callback.onError();
        assertEquals("parse error", ShadowToast.getTextOfLatestToast());
    }

    /** A subclass override is accepted, the superclass refused. */
    @Test
    public void cachesMethods() throws Exception {
        ParseCallback callback = new ParseCallback(0);
        // Trace: Object.toString is seen first and accepted; String.toString overrides it and is
        // accepted too; offering Object.toString again now gives false.
        assertTrue(callback.cacheMethod(Object.class.getMethod("toString"), String.class));
        assertTrue(callback.cacheMethod(String.class.getMethod("toString"), String.class));
        assertFalse(callback.cacheMethod(Object.class.getMethod("toString"), String.class));
    }

    /** A failed load shows the name. */
    @Test
    public void loadsImage() throws Exception {
        Buffer png = new Buffer();
        // A 7 by 5 PNG, so a loaded drawable can be recognised by its width.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        server.enqueue(new MockResponse().setBody(png));
        server.enqueue(new MockResponse().setResponseCode(404));
        ImageView view = new ImageView(App.instance);
        new PlaybackMetricsTask(view, server.url("/a.png").toString(), "A", false).run();
        await(() -> view.getDrawable() != null);
        assertEquals(7, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        ImageView missing = new ImageView(App.instance);
        new PlaybackMetricsTask(missing, server.url("/b.png").toString(), "B", false).run();
        // On failure, the name B becomes the content description.
        await(() -> "B".equals(missing.getContentDescription()));
    }

    /** A session is attached once; no service warns. */
    @Test
    public void attachesMetricsSession() {
        ItemHolder item = new ItemHolder();
        PlayerToken token = new PlayerToken();
        // Passing true adds one listener to the item's analytics hub and gives the token a real
        // session id.
        new PlaybackMetricsTask(App.instance, true, item, token).run();
        assertEquals(1, item.analytics.listeners.size());
        assertNotEquals(LogSessionId.LOG_SESSION_ID_NONE, token.sessionHolder.sessionId);
        // Running again with false on the same item and token fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new PlaybackMetricsTask(App.instance, false, item, token).run());
        // A context that returns no system service makes the task log the unavailable-service
        // warning under the ExoPlayerImpl tag.
        Context none = new ContextWrapper(App.instance) {
            @Override public Object getSystemService(String name) {
                return null;
            }
        };
        new PlaybackMetricsTask(none, true, item, new PlayerToken()).run();
        assertEquals("MediaMetricsService unavailable.", ShadowLog.getLogsForTag("ExoPlayerImpl").get(0).msg);
    }

    /** A backup with config tells 2; an empty one 6. */
    @Test
    public void restoresBackup() throws Exception {
        File file = new File(App.instance.getFilesDir(), "backup.json");
        String config = "[{\"url\":\"http://host.test/a.json\"}]";
        // A backup with one config entry; after the restore, the settings store holds exactly this
        // array text under config.
        Files.writeString(file.toPath(), "{\"config\":" + config + "}");
        RestoreListener listener = new RestoreListener();
        new RestoreTask(file, listener).run();
        // Idling the main looper lets the result reach the listener before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, listener.result);
        assertEquals(config, PreferenceManager.getDefaultSharedPreferences(App.instance).getString("config", null));
        assertFalse(new File(App.instance.getCacheDir(), "restore").exists());
        Files.writeString(file.toPath(), "");
        // The same listener is reused, so the second run must overwrite its result.
        new RestoreTask(file, listener).run();
        ShadowLooper.idleMainLooper();
        assertEquals(6, listener.result);
    }

    @Test
    public void handsGzPath() {
        RestoreListener listener = new RestoreListener();
        // With the listener passed first, run reports the file's path with .gz appended.
        new RestoreTask(listener, new File("/data/b.json")).run();
        assertEquals("/data/b.json.gz", listener.path);
    }

    @Test
    public void defaultInstanceOnce() throws Exception {
        // The constant holds 4 and is a static final field, so every caller shares one instance.
        assertEquals(4, ConstantsHolder.DEFAULT_INSTANCE.value);
        int modifiers = ConstantsHolder.class.getField("DEFAULT_INSTANCE").getModifiers();
        assertTrue(Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers));
    }
}
