/*
 * Suspended state for MappingCollector.emit: invokeSuspend stores the resumed result in driveType
 * and calls emit again with itself as the continuation.
 */
package app.network;

import app.check.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaletteContinuation extends ContinuationImpl {
    public int label;
    public Object driveType;
    public final MappingCollector outer;

    public PaletteContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);

        this.outer = mappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.driveType = obj;
        // Setting the sign bit marks this call as a resume instead of a fresh emit, and the low
        // bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
