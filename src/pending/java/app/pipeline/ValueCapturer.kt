package app.pipeline

import flowinternal.EmitAbort
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ValueCapturer(
    private val holder: Ref.ObjectRef<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    // Stores the value and aborts the upstream collection.
    override suspend fun emit(value: Any?) {
        // Set before throwing, so the holder already has the value when EmitAbort propagates.
        holder.element = value
        throw EmitAbort(this)
    }
}
