// Stand-in for Glide's RequestBuilder and RequestListener: only the members this app calls.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class RequestBuilder {

    public interface Listener {
        void onLoadFailed(Exception e);

        void onResourceReady(Bitmap bitmap);
    }

    private final Object model;
    private int width;
    private int height;
    private Listener listener;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reads and decodes the model's url off the main thread, then sets the bitmap on the view
     * and tells the listener on the main thread.
     */
    public void into(ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(String.valueOf(model)).openStream()) {
                Bitmap decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) throw new IOException("not an image");
                // Stretches to exactly width by height, where Glide keeps aspect ratio.
                Bitmap bitmap = width > 0 && height > 0 ? Bitmap.createScaledBitmap(decoded, width, height, true) : decoded;
                main.post(() -> {
                    view.setImageBitmap(bitmap);
                    // Called without a null check, so into() with no listener throws here; Glide
                    // allows no listener.
                    listener.onResourceReady(bitmap);
                });
            } catch (Exception e) {
                main.post(() -> listener.onLoadFailed(e));
            }
        }).start();
    }
}
