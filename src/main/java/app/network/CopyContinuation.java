/*
 * Suspended state for ItemRepository.fetchSession: invokeSuspend stores the resumed result in
 * label2 and calls fetchSession again with itself as the continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CopyContinuation extends ContinuationImpl {
    public int label;
    public Object label2;
    public final ItemRepository outer;



    public CopyContinuation(ItemRepository userValueRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = userValueRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.label2 = obj;
        // Setting the sign bit flags a resume, and label's low bits still hold the step to
        // continue from.
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchSession(null, null, this);
    }
}
