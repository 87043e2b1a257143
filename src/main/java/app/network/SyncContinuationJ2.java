/*
 * Resume frame for AuthRepository.updateUser, re-entered with null for both arguments and itself
 * once the result is stored.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationJ2 extends ContinuationImpl {
    public final AuthRepository owner;
    public int label;
    public Object result;

    public SyncContinuationJ2(AuthRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as resuming the saved frame.
        label |= Integer.MIN_VALUE;
        return owner.updateUser(null, null, this);
    }
}
