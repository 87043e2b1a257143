/*
 * Feeds every value of the given StateFlow to a RedirectClickHandler for the activity, built with
 * 2 when index is 0 and 3 otherwise.
 */
package app.spay

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import spay.sdk.RedirectActivity

class RedirectFlowCoroutine(private val dataStore: StateFlow<Any?>, private val activity: RedirectActivity, private val index: Int) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A StateFlow's collect never completes normally, so invoke stays suspended until its
        // coroutine is cancelled.
        dataStore.collect(
            when (index) {
                0 -> RedirectClickHandler(activity, 2)
                else -> RedirectClickHandler(activity, 3)
            },
        )
    }
}
