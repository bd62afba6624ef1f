/*
 * Adapts a Function2 for coroutine builders: invoke forwards the scope and continuation to the
 * wrapped block and returns whatever that block returns.
 */
package task;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** A suspending block (scope, continuation) handed on to the wrapped block. */
public final class SuspendBlock implements Function2<Object, Object, Object> {
    private final Function2 block;

    public SuspendBlock(Function2 block, Continuation completion) {
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return block.invoke(scope, continuation);
    }
}
