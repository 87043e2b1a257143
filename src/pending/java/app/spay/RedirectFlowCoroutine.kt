package app.spay

import app.pipeline.DataStore
import kotlinx.coroutines.CoroutineScope
import spay.sdk.RedirectActivity

class RedirectFlowCoroutine(private val dataStore: DataStore, private val activity: RedirectActivity, private val index: Int) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        dataStore.flow.collect(
            when (index) {
                0 -> RedirectClickHandler(activity, 2)
                else -> RedirectClickHandler(activity, 3)
            },
        )
    }
}
