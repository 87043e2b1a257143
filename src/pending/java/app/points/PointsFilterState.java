/*
 * Continuation for PointsViewModel.filterItems that keeps a list and the last result across a
 * suspension. When resumed it calls filterItems again with itself.
 */
package app.points;

import java.util.List;

import app.coroutines.BaseContinuation;

public final class PointsFilterState extends BaseContinuation {
    public Object result;
    public int state;
    public List items;
    public final PointsViewModel owner;

    public PointsFilterState(PointsViewModel viewModel, BaseContinuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in MIN_VALUE sets only the sign bit and leaves the lower bits of state unchanged.
        this.state |= Integer.MIN_VALUE;
        return PointsViewModel.filterItems(this.owner, null, this);
    }
}
