/*
 * Continuation object for MappingCollector.emit. It keeps a result and a state word between
 * suspensions, and on resumption it calls emit again, passing itself.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.check.MappingCollector;

public final class MappingEmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingCollector owner;

    public MappingEmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and keeps the lower bits, then re-enters emit, which receives
        // this object with its stored result.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
