/*
 * Saved state for a suspended RemoteRepository.fetchResult call: on resume it stores the result,
 * sets label's top bit while keeping its low bits, and calls fetchResult again with itself as the
 * continuation.
 */
package app.network;

public final class ResumeOwnerA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteRepository owner;

    public ResumeOwnerA(RemoteRepository remoteRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResult(this);
    }
}
