/*
 * Resume frame for AuthorizedApiClient.sendRequest, re-entered with null for all three arguments
 * and itself after storing the result.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackContinuationE1 extends ContinuationImpl {
    public final AuthorizedApiClient owner;
    public int label;
    public Object result;

    public TrackContinuationE1(AuthorizedApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so sendRequest reuses this frame.
        label |= Integer.MIN_VALUE;
        return owner.sendRequest(null, null, null, this);
    }
}
