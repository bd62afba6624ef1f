/*
 * Keeps the list of metrics listeners that the analytics code shares.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsHub {
    public final List<MetricsListener> listeners = new ArrayList<>();
}
