package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Casting once here lets every caller reuse one Function3 instance.
 */
object EmitHolder {
    // The suspending reference seen as a plain three-argument function, continuation last
    @Suppress("UNCHECKED_CAST")
    val emitFunction =
        EmitFunctionReference as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
