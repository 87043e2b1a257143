/*
 * Continuation for PointsViewModel.fetchDateRange that keeps a Date and the last result across a
 * suspension. On resume it sets the sign bit of state, keeping its lower bits, and calls
 * fetchDateRange again with itself.
 */
package app.points;

import java.util.Date;

import app.coroutines.BaseContinuation;

public final class PointsLoadState extends BaseContinuation {
    public Object result;
    public int state;
    public Date date;
    public final PointsViewModel owner;

    public PointsLoadState(PointsViewModel viewModel, BaseContinuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchDateRange(this);
    }
}
