package app.points;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for PointsViewModel.fetchLatestPointTime, which keeps the resumed value.
 */
public final class PointsPageState extends ContinuationImpl {
    public int state;
    public Object value;
    public final PointsViewModel owner;

    public PointsPageState(PointsViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks this state as resumed when fetchLatestPointTime is
        // re-entered.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchLatestPointTime(this);
    }
}
