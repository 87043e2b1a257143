/*
 * Saved state for a suspended RemoteRepository.fetchByKey call: on resume it stores the result,
 * sets label's top bit, and calls fetchByKey again with a null key and itself.
 */
package app.network;

public final class ResumeOwnerC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRepository owner;

    public ResumeOwnerC(RemoteRepository remoteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchByKey(null, this);
    }
}
