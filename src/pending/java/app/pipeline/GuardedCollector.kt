/*
 * Wraps a downstream collector in one of two behaviours chosen by the constructor. Mode 0 forwards
 * a value only when it differs from the last forwarded one, which is kept in a holder owned by the
 * caller. Mode 1 forwards every value and stores any exception thrown downstream in that holder
 * before rethrowing it.
 */
package app.pipeline

import flowinternal.Sentinels
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class GuardedCollector private constructor(
    private val mode: Int,
    private val lastValue: Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Selects mode 0; the holder must start at Sentinels.NONE so that the first value always
     * passes.
     */
    constructor(flow: SafeFlow<*>, lastValue: Ref.ObjectRef<Any?>, downstream: FlowCollector<Any?>) :
        this(0, lastValue, downstream)

    /**
     * Selects mode 1, in which the holder ends up holding the downstream failure.
     */
    constructor(downstream: FlowCollector<Any?>, lastValue: Ref.ObjectRef<Any?>) :
        this(1, lastValue, downstream)

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Forwards a value only when it differs from the previous one.
            0 -> if (lastValue.element === Sentinels.NONE || lastValue.element != value) {
                // The value is stored before emitting, so it counts as seen even if downstream
                // throws.
                lastValue.element = value
                downstream.emit(value)
            }
            // Records a downstream failure in the holder before rethrowing it.
            else -> try {
                downstream.emit(value)
            } catch (t: Throwable) {
                lastValue.element = t
                throw t
            }
        }
    }
}
