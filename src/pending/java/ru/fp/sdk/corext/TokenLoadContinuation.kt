/*
 * Suspending body for StateHolder. Tag 0 emits Unit on owner.updates, and any other tag loads the
 * token and then marks loading as finished.
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TokenLoadContinuation(
    val owner: StateHolder,
    val tag: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> resolveSeeds()
            else -> loadToken()
        }
    }

    private suspend fun resolveSeeds() {
        owner.updates.emit(Unit)
    }

    private suspend fun loadToken() {
        // Falls back to loading from storage on the IO dispatcher when nothing is cached
        val token = owner.tokenCache.value.read() ?: withContext(
            Dispatchers.IO,
            RequestTokenLoad(owner.tokenStorage.value, owner.scheme.value.id, null, 10),
        )
        // Only a found token updates the config, through ConfigLambda tag 6, which copies its key
        // and value into ServiceConfig.
        if (token != null) {
            owner.updateConfig(ConfigLambda(token, 6))
        }
        // Set on both paths, so loaded also turns true when neither cache nor storage held a
        // token.
        owner.loaded.value = true
    }
}
