/*
 * Attaches observer c to a, except when a.b() already returns v_2.DESTROYED. In that case the job
 * is cancelled and a() runs at once to detach c, set b.b and call b.a().
 */
package androidx.lifecycle;

import app.tasks.ContinuationHolder;

public final class y_2 {
    public final w_2 a;
    public final k_2 b;
    public final x_2 c;

    public y_2(w_2 a, k_2 b, ContinuationHolder job) {
        this.a = a;
        this.b = b;
        this.c = new x_2(0, this, job);
        if (a.b() == v_2.DESTROYED) {
            job.cancel(null);
            a();
            return;
        }
        a.a(this.c);
    }

    public final void a() {
        a.c(c);
        k_2 b = this.b;
        b.b = true;
        b.a();
    }
}
