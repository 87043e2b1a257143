/*
 * Suspended state for MappingCollector.emit: invokeSuspend keeps the resumed result in tile and
 * calls emit again with itself as the continuation.
 */
package app.network;

import app.check.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DriveContinuation extends ContinuationImpl {
    public int label;
    public Object tile;
    public final MappingCollector outer;

    public DriveContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);

        this.outer = mappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.tile = obj;
        // Setting the sign bit marks a resume rather than a fresh call, and the low bits keep the
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
