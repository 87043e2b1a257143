/*
 * Saved state for a suspended ApiRepository.uploadImage call: on resume it stores the result, sets
 * label's top bit, and re-enters uploadImage with null, zero and false for its six ordinary
 * arguments.
 */
package app.network;

public final class ResumeWithSettings extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ApiRepository owner;

    public ResumeWithSettings(ApiRepository apiRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = apiRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadImage(null, null, 0, null, null, false, this);
    }
}
