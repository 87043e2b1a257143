/*
 * Suspended state for MappingCollector.emit: the resumed result is kept in type, then emit is
 * called again with this object as the continuation.
 */
package app.network;

import app.check.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PointContinuation2 extends ContinuationImpl {
    public int label;
    public Object type;
    public final MappingCollector outer;

    public PointContinuation2(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);

        this.outer = mappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.type = obj;
        // Setting the sign bit marks a resume rather than a fresh call, and label's low bits keep
        // the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
