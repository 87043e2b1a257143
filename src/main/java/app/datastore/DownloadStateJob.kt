package app.datastore

import app.models.DownloadingState
import app.network.ItemRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Puts a download state into the item repository's downloads state (formerly ItemLocalSchemeBinding
 * kind 8), as the schemes screen does to reset a finished download to idle.
 */
class DownloadStateJob(
    private val repository: ItemRepository,
    private val state: DownloadingState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.state.value = state
    }
}
