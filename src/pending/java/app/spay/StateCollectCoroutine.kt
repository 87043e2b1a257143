/*
 * Collects a flow into an ErrorResult tied to the owner and to a code chosen from the index.
 */
package app.spay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope

class StateCollectCoroutine(private val flow: Flow<Any?>, private val owner: CollectorOwner, private val index: Int) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Index 0 gives 4, index 1 gives 0 and any other index gives 1; the call suspends until
        // the flow completes.
        flow.collect(ErrorResult(owner, when (index) {
            0 -> 4
            1 -> 0
            else -> 1
        }))
    }
}
