package app.routing

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** [RouteSimplifier.loadRoute] as Kotlin callers call it: suspends until the route of [label] is loaded. */
suspend fun RouteSimplifier.loadRoute(label: String) {
    suspendCoroutineUninterceptedOrReturn<Any?> { RouteSimplifier.loadRoute(this, label, it) }
}
