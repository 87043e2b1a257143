/*
 * Suspended state for ApiRepository.requestAuthorized: the resumed result goes into ru, then
 * requestAuthorized is called again with this continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DriveContinuation2 extends ContinuationImpl {
    public int label;
    public Object ru;
    public final ApiRepository outer;

    public DriveContinuation2(ApiRepository apiRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = apiRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.ru = obj;
        // Setting the sign bit flags a resume, and the low bits of label still hold the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.requestAuthorized(null, null, this);
    }
}
