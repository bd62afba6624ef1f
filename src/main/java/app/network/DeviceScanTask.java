/*
 * Runs one step of a device scan on whatever thread executes it, with the behaviour picked by
 * mode. Mode 0 wraps the single url in an unmodifiable one-element list and hands it to
 * DeviceScanner.scan. Any other mode probes url plus "/device" through the scanner's OkHttp client
 * and, when the reply parses into a Device, posts a DispatchTask carrying it back to the scanner.
 * Probe failures are swallowed, so an unreachable host simply yields no device.
 */
package app.network;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Device;
import com.github.catvod.Proxy;

import dispatch.DispatchTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import net.NetUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DeviceScanTask implements Runnable {
    public final int mode;
    public final DeviceScanner target;
    public final String url;

    public DeviceScanTask(DeviceScanner target, String url, int mode) {
        this.mode = mode;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void run() {
        String url = this.url;
        DeviceScanner target = this.target;
        switch (this.mode) {
            case 0: {
                ArrayList<Object> list = new ArrayList<>(1);
                // Rejects a null url before it goes into the list.
                Objects.requireNonNull(url);
                list.add(url);
                target.scan(Collections.unmodifiableList(list));
                return;
            }
            default:
                // Skip the address served by this device's own proxy.
                if (url.contains(new StringBuilder("http://").append(NetUtil.getIp()).append(":").append(Proxy.getPort()).toString())) {
                    return;
                }
                try {
                    OkHttpClient client = target.client;
                    String deviceUrl = url + "/device";
                    // execute is synchronous, so this blocks the running thread until a reply
                    // arrives or an IO error is thrown.
                    Response response = client.newCall(new Request.Builder().url(deviceUrl).tag("scan").build()).execute();
                    try {
                        Device device = Device.objectFrom(response.body().string());
                        // When objectFrom returns null, nothing is posted.
                        if (device != null) {
                            App.post(new DispatchTask(target, device, 9));
                        }
                    } catch (Throwable e) {
                        // On any failure the response is closed before rethrowing, and a failure
                        // while closing is attached as suppressed so the original error is the one
                        // that propagates.
                        if (response != null) {
                            try {
                                response.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }
                        throw e;
                    }
                    // On success the response is closed here instead, so it is closed on both
                    // paths.
                    response.close();
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
