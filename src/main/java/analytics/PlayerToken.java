/*
 * Gives each player token its own session id holder, created along with it.
 */
package analytics;

import compat.SessionIdHolder;

public final class PlayerToken {
    public final SessionIdHolder sessionHolder = new SessionIdHolder();
}
