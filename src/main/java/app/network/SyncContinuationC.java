/*
 * Resume frame for AuthRepository.loadUser; after storing the result it re-enters loadUser with
 * only itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationC extends ContinuationImpl {
    public final AuthRepository owner;
    public int label;
    public Object result;

    public SyncContinuationC(AuthRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the saved frame.
        label |= Integer.MIN_VALUE;
        return owner.loadUser(this);
    }
}
