package app.work.constraints;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;

import app.tasks2.DispatchingSuspendLambda;

import androidx.work.impl.model.WorkSpec;

public abstract class WorkConstraintsTracker {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkConstraintsTracker");

    public static final Job launchTracking(androidx.work.impl.constraints.WorkConstraintsTracker tracker, WorkSpec workSpec, CoroutineDispatcher context, f_2 listener) {
        tracker.getClass();
        context.getClass();
        listener.getClass();
        // Null tracker, context or listener fail here before anything is launched. workSpec is
        // passed on unchecked.
        return BuildersKt.launch$default(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context), null, null, new DispatchingSuspendLambda(tracker, workSpec, listener, null, 2), 3, null);
    }
}
