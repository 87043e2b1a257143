/*
 * Runs a FlowCollectBlock built from source and target, with a mode chosen by variant. It starts
 * each time the owner's lifecycle reaches STARTED and is cancelled when the owner drops below
 * STARTED.
 */
package app.spay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class RepeatOnStartedCollector(
    private val owner: BnplFragment,
    private val source: c8.l_2,
    private val target: BnplFragment,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each variant runs the collecting block in a different mode while the owner is started
        val block = when (variant) {
            0 -> FlowCollectBlock(source, null, target, 2)
            1 -> FlowCollectBlock(source, null, target, 3)
            2 -> FlowCollectBlock(source, null, target, 0)
            else -> FlowCollectBlock(source, null, target, 1)
        }
        // Suspends until the owner's lifecycle is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
