/*
 * Resumption state for PointMarkerViewModel.findMarkerId, keeping the value delivered on resume
 * plus a label and a point across suspensions.
 */
package app.binding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ru.obtavia.domain.models.Point;

public final class PointLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PointMarkerViewModel owner;
    public Point point;

    public PointLoadContinuation(PointMarkerViewModel pointMarkerViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = pointMarkerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before findMarkerId is re-entered with null as its first
        // argument and this object carrying the saved state.
        this.label |= Integer.MIN_VALUE;
        return owner.findMarkerId(null, this);
    }
}
