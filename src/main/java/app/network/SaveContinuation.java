/*
 * Suspended state for ItemRepository.getCurrentUser: the resumed result goes into point, then
 * getCurrentUser is called again with this continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public Object point;
    public final ItemRepository outer;

    public SaveContinuation(ItemRepository userValueRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = userValueRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.point = obj;
        // Setting the sign bit flags a resume, and the low bits of label still hold the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getCurrentUser(this);
    }
}
