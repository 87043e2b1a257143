/*
 * Resume frame for AuthRepository.verifyToken: it stores the delivered result, then calls
 * verifyToken again with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationD2 extends ContinuationImpl {
    public final AuthRepository owner;
    public int label;
    public Object result;

    public SyncContinuationD2(AuthRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets verifyToken recognise a resumption.
        label |= Integer.MIN_VALUE;
        return owner.verifyToken(null, this);
    }
}
