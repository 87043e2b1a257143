package androidx.lifecycle;

import async.ContinuationWrapper;
import app.tasks.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class z_2 implements c0_2, CoroutineScope {
    public final w_2 a;
    public final ContinuationWrapper b;

    public z_2(w_2 a, ContinuationWrapper b) {
        this.a = a;
        this.b = b;
        // When the lifecycle is already destroyed, the context is cancelled straight away.
        if (a.b() == v_2.DESTROYED) {
            CoroutineLauncher.cancel(b, null);
        }
    }

    @Override
    public final void e(e0_2 source, u_2 event) {
        w_2 a = this.a;
        // At DESTROYED or any state ordered before it, the observer removes itself first and then
        // cancels the context.
        if (a.b().compareTo(v_2.DESTROYED) <= 0) {
            a.c(this);
            CoroutineLauncher.cancel(b, null);
        }
    }

    @Override
    public final ContinuationWrapper getContinuation() {
        return b;
    }
}
