/*
 * Resume point for a suspending emit on MappingCollector. It stores the resumed result, sets the
 * top bit of label to flag a resumption, and calls owner.emit again with this continuation.
 */
package app.spay;

import app.check.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingCollector owner;

    public ProcessingContinuation(MappingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
