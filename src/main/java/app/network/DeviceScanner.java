/*
 * Probes each url on a thread of its own, and the devices that answer are gathered in devices.
 */
package app.network;

import com.fongmi.android.tv.bean.Device;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The device scanner: probes urls off the main thread and keeps the devices that answer.
 */
public final class DeviceScanner {
    public final OkHttpClient client = new OkHttpClient();
    // Filled on the main thread, in the order the devices answer.
    public final List<Device> devices = new ArrayList<>();

    public void scan(List<?> urls) {
        for (Object url : urls) {
            // One thread is started per url, all at once; a non-String entry throws here and stops
            // the remaining starts.
            new Thread(new DeviceScanTask(this, (String) url, 1)).start();
        }
    }
}
