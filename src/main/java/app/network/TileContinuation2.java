/*
 * Suspended state for ApiRepository.requestAuthorizedMapped: invokeSuspend saves the resumed
 * result in layers and calls requestAuthorizedMapped again with itself as the continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TileContinuation2 extends ContinuationImpl {
    public int label;
    public Object layers;
    public final ApiRepository outer;

    public TileContinuation2(ApiRepository apiRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = apiRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.layers = obj;
        // Setting the sign bit flags a resume, and the low bits of label still hold the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.requestAuthorizedMapped(null, null, this);
    }
}
