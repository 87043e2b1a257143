/*
 * Resume frame for ContentRepository.loadRouteData: it stores the delivered result, then re-enters
 * loadRouteData with null and itself.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RouteDataContinuation extends ContinuationImpl {
    public final ContentRepository owner;
    public int label;
    public Object result;

    public RouteDataContinuation(ContentRepository owner, ContinuationImpl success) {
        super((success));
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered method to continue this frame.
        label |= Integer.MIN_VALUE;
        return owner.loadRouteData(null, this);
    }
}
