/*
 * Resume state for MapViewModel.fetchCenter: on resumption it records the result, sets the sign
 * bit of label and re-enters fetchCenter with itself as the continuation.
 */
package app.backup3;

import lambdas.ContinuationImpl;

public final class RouteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MapViewModel owner;

    public RouteContinuation(MapViewModel mapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MapViewModel.fetchCenter(this.owner, null, this);
    }
}
