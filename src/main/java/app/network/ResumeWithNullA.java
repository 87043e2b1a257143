/*
 * Saved state for a suspended BearerApiService.requestWithToken call: on resume it stores the
 * result, sets label's top bit, and re-enters requestWithToken with a null argument and itself.
 */
package app.network;

public final class ResumeWithNullA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BearerApiService owner;

    public ResumeWithNullA(BearerApiService bearerApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearerApiService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestWithToken(null, this);
    }
}
