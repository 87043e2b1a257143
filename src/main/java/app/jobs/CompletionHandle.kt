package app.jobs

import kotlinx.coroutines.CompletableDeferred

/** The deferred that DispatchLambda 5 completes with null. */
typealias CompletionHandle = CompletableDeferred<Any?>
