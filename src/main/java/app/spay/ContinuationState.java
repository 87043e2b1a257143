/*
 * Suspension frame for MappingCollector.emit: on resumption it stores the result and calls emit
 * again with a null value and this frame, so emit continues from label instead of starting over.
 */
package app.spay;

import app.check.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingCollector collector;

    public ContinuationState(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override // continuations.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the frame as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
