/*
 * Runs a suspending block on the calling thread through kotlinx runBlocking, and turns an
 * InterruptedException into an unchecked IllegalStateException that keeps it as the cause.
 */
package async;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

public final class TaskRunner {

    /** Runs the suspending block in context and blocks this thread until it gives its result. */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
