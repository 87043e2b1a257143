/*
 * Holds a tag built from "WorkConstraintsTracker" and a helper that null-checks tracker, context
 * and listener, then hands a DispatchingSuspendLambda over tracker, workSpec and listener to
 * d0_2.D.
 */
package app.work.constraints;

import app.tasks.d0_2;
import app.tasks.v1_2;
import app.tasks.w_2;

import app.tasks2.DispatchingSuspendLambda;

import app.data.o_2;

public abstract class WorkConstraintsTracker {
    public static final String TAG = p7.y_2.g("WorkConstraintsTracker");

    public static final v1_2 launchTracking(ni.c_2 tracker, o_2 workSpec, w_2 context, f_2 listener) {
        tracker.getClass();
        context.getClass();
        listener.getClass();
        return d0_2.D(d0_2.a(context), null, null, new DispatchingSuspendLambda(tracker, workSpec, listener, null, 2), 3);
    }
}
