/*
 * Coroutine context element that keys itself by ExecutionKey.KEY, so a context holds only one;
 * implementers run blocks through execute.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface ContextElement extends CoroutineContext.Element {
    @Override
    public default CoroutineContext.Key getKey() {
        return ExecutionKey.KEY;
    }

    Object execute(Function1 block, Continuation continuation);

}
