/*
 * Saved state for a suspended BearerApiService.fetchList call: on resume it stores the result,
 * sets label's top bit while keeping its low bits, and calls fetchList again with itself.
 */
package app.network;

public final class ResumeOwnerD extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BearerApiService owner;

    public ResumeOwnerD(BearerApiService bearerApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearerApiService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchList(this);
    }
}
