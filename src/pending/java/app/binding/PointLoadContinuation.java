package app.binding;

import app.coroutines.Continuation2;

import ru.obtavia.domain.models.Point;

public final class PointLoadContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final PointMarkerViewModel owner;
    public Point point;

    public PointLoadContinuation(PointMarkerViewModel pointMarkerViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = pointMarkerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so findMarkerId continues from
        // its saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return owner.findMarkerId(null, this);
    }
}
