/*
 * A single shared downloader: start hands each task to a fresh thread, which fetches the url with
 * OkHttp and streams the body into the task's file.
 */
package download;

import app.download.DownloadTask;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;
import okio.Sink;

public final class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager get() {
        return instance;
    }

    /**
     * Downloads the task's url with the headers into its file off the main thread.
     */
    public void start(DownloadTask task, Map<String, String> headers) {
        new Thread(() -> download(task, headers)).start();
    }

    private void download(DownloadTask task, Map<String, String> headers) {
        Request request = new Request.Builder().url(task.url).headers(Headers.of(headers)).build();
        // Both resources close in reverse order, sink first, before onCompleted runs, so the file
        // is complete by the time the task is told.
        try (Response response = client.newCall(request).execute(); Sink sink = Okio.sink(task.file)) {
            if (!response.isSuccessful()) return;
            // totalSize becomes the number of bytes written, for example 4 for the body data.
            task.totalSize = response.body().source().readAll(sink);
        } catch (IOException e) {
            return;
        }
        task.onCompleted();
    }
}
