/*
 * Resume frame for PointRepository.updatePoint, which it re-enters with null arguments and itself
 * after storing the delivered result.
 */
package app.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import ru.obtavia.domain.models.Point;

public final class PointContinuation extends ContinuationImpl {
    public final PointRepository owner;
    public int label;
    /**
     * Slots for a Point and its id; this class itself never writes them.
     */
    public Point point;
    public String pointId;
    public Object result;

    public PointContinuation(PointRepository owner, ContinuationImpl success) {
        super(success);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.updatePoint(null, null, this);
    }
}
