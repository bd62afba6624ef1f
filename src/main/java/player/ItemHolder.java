/*
 * Gives each instance its own AnalyticsHub, created together with the holder.
 */
package player;

import analytics.AnalyticsHub;

public final class ItemHolder {
    public final AnalyticsHub analytics = new AnalyticsHub();
}
