/*
 * Resume frame for AuthorizedApiClient.authorize, re-entered with null for both arguments and
 * itself once the delivered result is stored.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackContinuationD1 extends ContinuationImpl {
    public final AuthorizedApiClient owner;
    public int label;
    public Object result;

    public TrackContinuationD1(AuthorizedApiClient owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A set sign bit tells authorize to continue from this frame.
        label |= Integer.MIN_VALUE;
        return owner.authorize(null, null, this);
    }
}
