/*
 * Resume frame for AuthRepository.revokeToken: it stores the delivered result, then calls
 * revokeToken again with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationH2 extends ContinuationImpl {
    public final AuthRepository owner;
    public int label;
    public Object result;

    public SyncContinuationH2(AuthRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so this frame's state is reused.
        label |= Integer.MIN_VALUE;
        return owner.revokeToken(null, this);
    }
}
