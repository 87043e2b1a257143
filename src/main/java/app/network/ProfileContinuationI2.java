/*
 * Resume frame for MappingCollector.emit: it keeps the value it was resumed with and calls emit
 * again with null and itself.
 */
package app.network;

import app.check.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuationI2 extends ContinuationImpl {
    public final MappingCollector owner;
    public int label;
    public Object result;

    public ProfileContinuationI2(MappingCollector owner, Continuation success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so emit reuses this frame.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
