/*
 * Resumes a suspended getTrack call by running getTrack again on the same repository. It stores
 * the resumed value, sets the sign bit of label, and passes itself back in as the continuation.
 */
package app.points2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTrackContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TrackRepository delegate;

    public GetTrackContinuation(TrackRepository delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspendCoroutineUninterceptedOrReturn;
        this.result = result;
        // The sign bit is set with OR, so the lower bits of label are kept and resuming twice
        // leaves the value unchanged.
        label |= Integer.MIN_VALUE;
        suspendCoroutineUninterceptedOrReturn = delegate.getTrack(null, this);
        return suspendCoroutineUninterceptedOrReturn;
    }
}
