package app.spay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import spay.sdk.domain.model.response.SessionIdResponseBody;

/**
 * Saved state for a suspended SessionIdSource.fetch call, keeping a flag, the source and the
 * session-id response body across the suspension.
 */
public final class SessionIdContinuation extends ContinuationImpl {

    public boolean flag;
    public Object result;
    public int label;
    public SessionIdSource sessionIdSource;
    public SessionIdResponseBody sessionIdBody;

    public final SessionIdSource owner;

    public SessionIdContinuation(SessionIdSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and fetch is re-entered with null in place of the
        // original argument.
        this.label |= Integer.MIN_VALUE;
        Object next = this.owner.fetch(null, this);
        return next;
    }
}
