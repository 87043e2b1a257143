/*
 * Resume state for the service's loadDetails call. configHolder, detail and owner hold values
 * across a suspension, and invokeSuspend stores the result, sets the flags sign bit and re-enters
 * loadDetails with null arguments and itself.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailContinuation extends ContinuationImpl {
    public SdkComponentHolder configHolder;
    public DetailModel detail;
    public Object result;
    public int flags;
    public DetailService owner;
    public final DetailService service;

    public DetailContinuation(DetailService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.service.loadDetails(null, null, null, this);
    }
}
