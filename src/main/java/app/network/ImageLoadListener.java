/*
 * Reacts to an image load: on failure it marks the view, and on success it does nothing.
 */
package app.network;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

/**
 * On failure the view shows a grey placeholder and carries the name as its description.
 */
public final class ImageLoadListener implements RequestBuilder.Listener {
    public final ImageView view;
    public final String name;

    public ImageLoadListener(ImageView view, String name, String url, boolean useMetrics) {
        this.view = view;
        this.name = name;
    }

    /**
     * Runs for a failed load; the exception is not inspected.
     */
    @Override
    public void onLoadFailed(Exception e) {
        view.setImageDrawable(new ColorDrawable(Color.GRAY));
        // The name stands in as the description of the empty image.
        view.setContentDescription(name);
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
    }
}
