/*
 * Suspended state for RequestRouter.requestWithFallback: the resumed result goes into type, then
 * requestWithFallback is called again with this continuation. The key field is not set here.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
    public int label;
    public Object type;
    public String key;
    public final RequestRouter outer;

    public KeyContinuation(RequestRouter remoteRequestRouter, ContinuationImpl continuation2) {
        super(continuation2);

        this.outer = remoteRequestRouter;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.type = obj;
        // Setting the sign bit marks a resume, and the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.outer.requestWithFallback(null, this);
    }
}
