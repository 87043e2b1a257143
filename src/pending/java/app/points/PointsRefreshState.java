/*
 * Continuation for PointsViewModel.fetchEarliestPointTime that stores the resumed value. It then
 * sets the sign bit of state, leaving the lower bits intact, and calls fetchEarliestPointTime
 * again with itself.
 */
package app.points;

import app.coroutines.BaseContinuation;

public final class PointsRefreshState extends BaseContinuation {
    public int state;
    public Object value;
    public final PointsViewModel owner;

    public PointsRefreshState(PointsViewModel viewModel, BaseContinuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchEarliestPointTime(this);
    }
}
