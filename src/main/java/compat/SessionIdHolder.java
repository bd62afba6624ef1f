/*
 * Holds a media metrics session id, which is LOG_SESSION_ID_NONE until something replaces it.
 */
package compat;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
    public Object sessionId = LogSessionId.LOG_SESSION_ID_NONE;
}
