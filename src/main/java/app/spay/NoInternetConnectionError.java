/*
 * Event that reports a lost connection and holds the suspend function that was running; equality
 * and hashing follow that function object.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NoInternetConnectionError extends EventBase {
    public final SuspendLambda caller;

    public NoInternetConnectionError(Function1 function1) {
        // The argument must be a SuspendLambda, because any other Function1 throws
        // ClassCastException here.
        this.caller = (SuspendLambda) function1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NoInternetConnectionError) && this.caller.equals(((NoInternetConnectionError) obj).caller);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.caller.hashCode();
    }

    @Override
    public final String toString() {
        return "NoInternetConnectionError(caller=" + this.caller + ")";
    }
}
