/*
 * Runs one of two deferred jobs, chosen by which constructor built it and recorded in state. State
 * 0 loads an image url into an ImageView with Glide, sized to the view's current width and height,
 * and attaches an ImageLoadListener carrying the view, name, url and flag. State 1 opens a media
 * metrics playback session, optionally registers its listener with the item's analytics hub, and
 * stores the session id on the player token. The four shared fields are typed Object because each
 * constructor stores different kinds of values in them.
 */
package app.network;

import analytics.AnalyticsHub;
import analytics.MetricsListener;
import analytics.PlayerToken;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.widget.ImageView;

import common.Diagnostics;

import compat.SessionIdHolder;

import player.ItemHolder;

public final class PlaybackMetricsTask implements Runnable {
    /**
     * A String name in state 0, or the PlayerToken that state 1 locks on and updates.
     */
    public final Object name;
    /**
     * Passed on to the image listener in state 0. In state 1 it decides whether the metrics
     * listener joins the analytics hub.
     */
    public final boolean useMetrics;
    public final Object url;
    public final Object view;
    public final int state;

    public PlaybackMetricsTask(ImageView imageView, String url, String name, boolean useMetrics) {
        this.state = 0;
        this.view = imageView;
        this.url = url;
        this.name = name;
        this.useMetrics = useMetrics;
    }

    public PlaybackMetricsTask(Context context, boolean useMetrics, ItemHolder itemHolder, PlayerToken playerToken) {
        this.state = 1;
        this.view = context;
        this.useMetrics = useMetrics;
        this.url = itemHolder;
        this.name = playerToken;
    }

    @Override
    public final void run() {
        MetricsListener listener = null;
        boolean useMetrics = this.useMetrics;
        Object url = this.url;
        Object name = this.name;
        Object view = this.view;
        switch (this.state) {
            case 0:
                ImageView imageView = (ImageView) view;
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
                String imageUrl = (String) url;
                requestManager.load(ImageSource.from(imageUrl)).override(imageView.getWidth(), imageView.getHeight()).listener(new ImageLoadListener(imageView, (String) name, imageUrl, useMetrics)).into(imageView);
                return;
            default:
                ItemHolder itemHolder = (ItemHolder) url;
                Context context = (Context) view;
                // A null manager leaves listener null, which leads to the warning below.
                MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);
                if (mediaMetricsManager != null) {
                    listener = new MetricsListener(context, mediaMetricsManager.createPlaybackSession());
                }
                // Without a session only a warning is logged; neither the hub nor the token is
                // changed.
                if (listener == null) {
                    Diagnostics.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    if (useMetrics) {
                        AnalyticsHub hub = itemHolder.analytics;
                        // getClass serves as a null check, throwing before listeners is touched.
                        hub.getClass();
                        hub.listeners.add(listener);
                    }
                    LogSessionId sessionId = listener.playbackSession.getSessionId();
                    // Locking on the token serializes the check and the write of its session id.
                    synchronized (name) {
                        SessionIdHolder holder = ((PlayerToken) name).sessionHolder;
                        holder.getClass();
                        // The new id is stored only after checkState is given whether the holder
                        // still carries LOG_SESSION_ID_NONE, so a token is meant to receive a
                        // session id only once.
                        Diagnostics.checkState(((LogSessionId) holder.sessionId).equals(LogSessionId.LOG_SESSION_ID_NONE));
                        holder.sessionId = sessionId;
                    }
                }
                return;
        }
    }
}
