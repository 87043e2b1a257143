/*
 * Runs one of three suspend blocks for a SchemeActionFragment, picked by caseIndex: 0 collects the
 * fragment's state flow into a SchemeActionFlowCollector, 1 runs case 0 under
 * repeatOnLifecycle(RESUMED), and any other index runs SchemeDetailsBlock the same way.
 */
package app.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.SchemeActionFragment

class SchemeActionCoroutine(
    private val fragment: SchemeActionFragment,
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: SchemeActionFragment, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(fragment, caseIndex)
    public final override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (this.caseIndex) {
            0 -> {
                val stateFlow = fragment.state.stateFlow
                val collector = SchemeActionFlowCollector(fragment)
                stateFlow.collect(collector)
            }
            1 -> {
                val innerCoroutine = SchemeActionCoroutine(fragment, 0)
                // repeatOnLifecycle starts the block each time the fragment reaches RESUMED and
                // cancels it when the fragment drops below that state.
                fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, innerCoroutine)
            }
            else -> {
                val lifecycleBlock = SchemeDetailsBlock(fragment)
                fragment.repeatOnLifecycle(Lifecycle.State.RESUMED, lifecycleBlock)
            }
        }
    }
}
