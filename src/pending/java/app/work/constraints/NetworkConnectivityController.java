/*
 * Checks work-spec constraints through the ConnectivityManager it holds. Method a returns true
 * when workSpec.j.a() is non-null. Method b always returns false, and whenever a holds it first
 * passes a diagnostic message to ae.c_2.u. Method c null-checks the constraints and wraps a
 * DispatchingSuspendLambda over them and this controller with c1_2.h.
 */
package app.work.constraints;

import android.net.ConnectivityManager;

import app.tasks2.DispatchingSuspendLambda;

import app.pipeline.c1_2;

import app.data.o_2;

public final class NetworkConnectivityController implements u7.d_2 {
    public final ConnectivityManager connectivityManager;

    public NetworkConnectivityController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean b(o_2 workSpec) {
        if (a(workSpec)) {
            ae.c_2.u("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        }
        return false;
    }

    @Override
    public final boolean a(o_2 workSpec) {
        workSpec.getClass();
        return workSpec.j.a() != null;
    }

    @Override
    public final dj.c_2 c(p7.e_2 constraints) {
        constraints.getClass();
        return c1_2.h(new DispatchingSuspendLambda(constraints, this, null, 1));
    }
}
