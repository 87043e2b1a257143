/*
 * Suspended state for ItemRepository.createSession: invokeSuspend keeps the resumed result in poly
 * and calls createSession again with itself as the continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public int label;
    public Object poly;
    public final ItemRepository outer;

    public RetryContinuation(ItemRepository userValueRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = userValueRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.poly = obj;
        // Setting the sign bit flags a resume, and the low bits of label still hold the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.createSession(null, null, this);
    }
}
