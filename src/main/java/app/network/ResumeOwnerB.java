/*
 * Saved state for a suspended RemoteRepository.fetchResultWithDefault call: on resume it stores
 * the result, sets label's top bit without touching the low bits, and re-enters that method with
 * itself.
 */
package app.network;

public final class ResumeOwnerB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRepository owner;

    public ResumeOwnerB(RemoteRepository remoteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResultWithDefault(this);
    }
}
