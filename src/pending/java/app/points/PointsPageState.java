/*
 * Continuation for PointsViewModel.fetchLatestPointTime that stores the resumed value. It then
 * sets the sign bit of state, leaving the lower bits intact, and calls fetchLatestPointTime again
 * with itself.
 */
package app.points;

import app.coroutines.BaseContinuation;

public final class PointsPageState extends BaseContinuation {
    public int state;
    public Object value;
    public final PointsViewModel owner;

    public PointsPageState(PointsViewModel viewModel, BaseContinuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchLatestPointTime(this);
    }
}
