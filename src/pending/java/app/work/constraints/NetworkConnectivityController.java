package app.work.constraints;

import android.net.ConnectivityManager;

import app.tasks2.DispatchingSuspendLambda;

import app.pipeline.c1_2;

import androidx.work.impl.model.WorkSpec;

public final class NetworkConnectivityController implements androidx.work.impl.constraints.controllers.ConstraintController {
    public final ConnectivityManager connectivityManager;

    public NetworkConnectivityController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isCurrentlyConstrained(WorkSpec workSpec) {
        // This never reports the spec as constrained. When hasConstraint(...) accepts the spec, it
        // throws IllegalStateException.
        if (hasConstraint(workSpec)) {
            throw new IllegalStateException("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        }
        return false;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        workSpec.getClass();
        // A spec belongs to this controller only when workSpec.j.a() is non-null.
        return workSpec.j.a() != null;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow track(androidx.work.Constraints constraints) {
        constraints.getClass();
        return c1_2.h(new DispatchingSuspendLambda(constraints, this, null, 1));
    }
}
