/*
 * Resume state for MapViewModel.fetchPoint: it keeps a Point across the suspension and, on
 * resumption, stores the result, sets the sign bit of label and re-enters fetchPoint with itself.
 */
package app.backup3;

import lambdas.ContinuationImpl;

import ru.obtavia.domain.models.Point;

public final class PointContinuation extends ContinuationImpl {
    public Point point;
    public Object result;
    public int label;
    public final MapViewModel owner;

    public PointContinuation(MapViewModel mapViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MapViewModel.fetchPoint(this.owner, null, this);
    }
}
