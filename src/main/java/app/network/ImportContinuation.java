/*
 * Suspended state for ItemRepository.updateSession: invokeSuspend saves the resumed result in
 * driver and calls updateSession again with itself as the continuation.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportContinuation extends ContinuationImpl {
    public int label;
    public Object driver;
    public final ItemRepository outer;

    public ImportContinuation(ItemRepository userValueRepository, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = userValueRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.driver = obj;
        // Setting the sign bit flags a resume, and the low bits of label still hold the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateSession(null, null, this);
    }
}
