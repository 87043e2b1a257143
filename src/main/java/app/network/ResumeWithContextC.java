/*
 * Saved state for a suspended ApiRepository.requestOptionalAuth call: on resume it stores the
 * result, sets label's top bit, and re-enters requestOptionalAuth with null for both ordinary
 * arguments and itself.
 */
package app.network;

public final class ResumeWithContextC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ApiRepository owner;

    public ResumeWithContextC(ApiRepository apiRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestOptionalAuth(null, null, this);
    }
}
