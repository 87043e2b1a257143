/*
 * Resume state for MapViewModel.fetchBounds: it keeps a string id across the suspension and, on
 * resumption, stores the result, flags label and re-enters fetchBounds.
 */
package app.backup3;

import lambdas.ContinuationImpl;

public final class IdContinuation extends ContinuationImpl {
    public String id;
    public Object result;
    public int label;
    public final MapViewModel owner;

    public IdContinuation(MapViewModel mapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MapViewModel.fetchBounds(this.owner, null, this);
    }
}
