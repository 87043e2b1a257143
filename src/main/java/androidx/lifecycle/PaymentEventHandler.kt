package androidx.lifecycle

import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.app.map.dialogs.PaletteDialog

/**
 * A project class (the package is the one its callers name): the flow collector that screens
 * collect their view model's state into, one branch per [kind]. 1: the palette dialog's list of
 * colour replacements, handed to its adapter. The track sheet's region (3) and the news list (6)
 * are not written yet.
 */
class PaymentEventHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (target as PaletteDialog).adapter.submitList(value as List<Any?>?)
            else -> throw IllegalStateException("No event handler of kind $kind")
        }
    }
}
