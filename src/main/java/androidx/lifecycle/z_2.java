/*
 * Binds a coroutine context to a Lifecycle, cancelling the context's job at construction when the
 * lifecycle is already destroyed, or later on an event once it is.
 */
package androidx.lifecycle;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class z_2 implements LifecycleEventObserver, CoroutineScope {
    public final Lifecycle a;
    public final CoroutineContext b;

    public z_2(Lifecycle a, CoroutineContext b) {
        this.a = a;
        this.b = b;
        if (a.getCurrentState() == Lifecycle.State.DESTROYED) {
            JobKt.cancel(b, null);
        }
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle a = this.a;
        // DESTROYED is the lowest State, so this test passes only at DESTROYED; the observer
        // unregisters itself before cancelling.
        if (a.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            a.removeObserver(this);
            JobKt.cancel(b, null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return b;
    }
}
