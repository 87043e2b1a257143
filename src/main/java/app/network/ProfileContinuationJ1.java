/*
 * Resume frame for MappingCollector.emit: it stores the delivered result, then re-enters emit with
 * null and itself.
 */
package app.network;

import app.check.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuationJ1 extends ContinuationImpl {
    public final MappingCollector owner;
    public int label;
    public Object result;

    public ProfileContinuationJ1(MappingCollector owner, Continuation success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags a resumption, letting emit pick up this frame.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
