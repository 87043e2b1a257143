/*
 * Continuation for MappingCollector.emit. On resumption it saves the incoming value in result,
 * sets the top bit of flags, and re-enters emit with null and this continuation.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationE extends ContinuationImpl {
    public int flags;
    public Object result;
    public final app.check.MappingCollector owner;

    public ContinuationE(app.check.MappingCollector mappingCollector, Continuation continuation2) {
        super(continuation2);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
