/*
 * Resume frame for AuthRepository.getAuthType; after storing the result it re-enters getAuthType
 * with only itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuationE2 extends ContinuationImpl {
    public final AuthRepository owner;
    public int label;
    public Object result;

    public SyncContinuationE2(AuthRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A set sign bit tells the re-entered method to continue this frame.
        label |= Integer.MIN_VALUE;
        return owner.getAuthType(this);
    }
}
