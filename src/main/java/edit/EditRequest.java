/*
 * Exposes the shared Dispatchers.Default pool as one constant for coroutine work.
 */
package edit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class EditRequest {
    public static final CoroutineDispatcher DEFAULT = Dispatchers.getDefault();
}
