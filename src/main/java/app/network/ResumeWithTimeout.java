/*
 * Saved state for a suspended MappingCollector.emit call, built on a plain Continuation: on resume
 * it stores the result, sets label's top bit, and calls emit again with null and itself.
 */
package app.network;

import app.check.MappingCollector;

public final class ResumeWithTimeout extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public ResumeWithTimeout(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
