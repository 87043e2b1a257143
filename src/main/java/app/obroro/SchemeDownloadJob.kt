package app.obroro

import app.network.ItemRepository
import app.routing.OfflineDownloader
import kotlinx.coroutines.CoroutineScope

/**
 * The local schemes screen's download or update of the scheme [schemeId] (ObroRoLauncher kind 2):
 * the scheme is looked up in the store's list and its file download started, [overwrite] replacing
 * a file already there. A scheme the list does not hold starts nothing.
 */
class SchemeDownloadJob(
    private val schemeId: String,
    private val viewModel: ObroRoViewModel,
    private val overwrite: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val scheme = (viewModel.schemesSource as ItemRepository).items.value.firstOrNull { it.id == schemeId } ?: return
        @Suppress("UNCHECKED_CAST")
        (viewModel.offlineDownloader as Lazy<OfflineDownloader>).value.startDownload(scheme, overwrite)
    }
}
