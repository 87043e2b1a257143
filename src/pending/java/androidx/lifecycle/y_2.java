package androidx.lifecycle;

import kotlinx.coroutines.Job;

public final class y_2 {
    public final Lifecycle a;
    public final DispatchQueue b;
    public final x_2 c;

    public y_2(Lifecycle a, DispatchQueue b, Job job) {
        this.a = a;
        this.b = b;
        this.c = new x_2(0, this, job);
        // A lifecycle already at DESTROYED cancels the job at once, and the observer is never
        // registered.
        if (a.getCurrentState() == Lifecycle.State.DESTROYED) {
            job.cancel(null);
            a();
            return;
        }
        a.addObserver(this.c);
    }

    public final void a() {
        a.removeObserver(c);
        DispatchQueue b = this.b;
        b.finish();
    }
}
