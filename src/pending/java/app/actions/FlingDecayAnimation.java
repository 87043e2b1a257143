/*
 * Adapts a decay step to nested scrolling: each call checks that the scroller is active, converts
 * the delta into dispatcher units, dispatches it, and converts the consumed amount back.
 */
package app.actions;

import app.callbacks.FlingCancelledException;

public final class FlingDecayAnimation implements LocationUtils {
    public final NestedScrollDispatcher animation;
    public final ScrollerState timing;

    public FlingDecayAnimation(ScrollerState scrollerState, NestedScrollDispatcher nestedScrollDispatcher) {
        this.timing = scrollerState;
        this.animation = nestedScrollDispatcher;
    }

    @Override
    public final float decay(float f) {
        ScrollerState scrollerState = this.timing;
        boolean booleanValue = (Boolean) scrollerState.isActive.invoke();
        // A zero delta passes even when the scroller is inactive; only a nonzero delta on an
        // inactive scroller throws.
        if (Math.abs(f) != 0.0f && !booleanValue) {
            throw new FlingCancelledException("The fling animation was cancelled", 0);
        }
        long delta = scrollerState.toNanos(scrollerState.toUnits(f));
        return scrollerState.fromUnits(scrollerState.fromNanos(this.animation.dispatchScroll(2, delta)));
    }
}
