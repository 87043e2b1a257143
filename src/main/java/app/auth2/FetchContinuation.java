/*
 * Keeps the resume state for a suspending MappingCollector.emit call: invokeSuspend stores the
 * result, sets the sign bit of label to mark a resumption, and re-enters emit with a null value
 * and this object.
 */
package app.auth2;

import app.check.MappingCollector;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public FetchContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
