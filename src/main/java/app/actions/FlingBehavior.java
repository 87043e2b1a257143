/*
 * Contract for a fling driver that reports whether it is running, consumes scroll deltas and runs
 * a suspendable fling; start and stop checks default to true.
 */
package app.actions;

import androidx.compose.foundation.gestures.ScrollScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public interface FlingBehavior {
    boolean isRunning();

    float consumeScroll(float delta);

    Object fling(ScrollScope scrollScope, Function2 suspendFunction2, ContinuationImpl continuation);

    default boolean canStart() {
        return true;
    }

    default boolean canStop() {
        return true;
    }
}
