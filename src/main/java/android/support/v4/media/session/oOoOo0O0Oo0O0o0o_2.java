package android.support.v4.media.session;

import app.network.DeviceScanTask;

import com.fongmi.android.tv.bean.Device;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The device scanner: probes urls off the main thread and keeps the devices that answer.
 */
public final class oOoOo0O0Oo0O0o0o_2 {
    public final Object OoOo0oO0o0o0oOo0_2 = new OkHttpClient();
    // Filled on the main thread, in the order the devices answer.
    public final List<Device> devices = new ArrayList<>();

    public void oOoO0oO0oO0O0o0o(List<?> urls) {
        for (Object url : urls) {
            new Thread(new DeviceScanTask(this, (String) url, 1)).start();
        }
    }
}
