/*
 * Saved state for a suspended BearerApiService.sendWithPayload call: on resume it stores the
 * result, sets label's top bit, and re-enters sendWithPayload with null for both ordinary
 * arguments and itself.
 */
package app.network;

public final class ResumeWithNullC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BearerApiService owner;

    public ResumeWithNullC(BearerApiService bearerApiService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = bearerApiService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendWithPayload(null, null, this);
    }
}
