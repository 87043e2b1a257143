package app.session.host;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * collectState either suspends or finishes, returning unit in the shown implementation.
 */
public interface ContentHost {
    Object collectState(HostEnvironment owner, SuspendLambda $completion);
}
