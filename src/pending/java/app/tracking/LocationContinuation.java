/*
 * Continuation frame for a location-recording suspend call: it keeps the resumed result, a state
 * word and a location, and goes back into the dispatch lambda's recordLocation when resumed.
 */
package app.tracking;

import android.location.Location;

import app.continuation.Continuation2;
import app.coroutines.ContinuationImpl;
import app.dispatch3.ActionDispatchLambda;

public final class LocationContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public Location location;
    public final ActionDispatchLambda source;

    public LocationContinuation(ActionDispatchLambda dispatchLambda, Continuation2 continuation2) {
        super(continuation2);
        this.source = dispatchLambda;
    }

    /**
     * Stores the result, sets the state's sign bit as a resume marker, and calls recordLocation
     * again with a null location and this frame, so that method carries on from the stored state
     * instead of starting over.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.recordLocation((Location) null, this);
    }
}
