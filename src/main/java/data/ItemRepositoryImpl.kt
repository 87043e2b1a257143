package data

import app.models.DownloadingState
import app.models.Scheme
import app.network.ItemRepository
import kotlinx.coroutines.flow.Flow

/**
 * The schemes repository as SchemesViewModel and StateCollector name it: the same object as the
 * ItemRepository they are given, whose download state and scope they read.
 */
typealias ItemRepositoryImpl = ItemRepository

/** The schemes catalogue kept in the database (table remoteSchemes); empty until a first refresh. */
@Suppress("UNCHECKED_CAST")
fun ItemRepositoryImpl.observeSchemes(): Flow<List<Scheme>> = remoteSchemes() as Flow<List<Scheme>>

/** Drops a failed download: the state goes back to no download when it still holds that scheme. */
fun ItemRepositoryImpl.removeDownload(scheme: Scheme) {
    if (state.value.scheme?.id == scheme.id) {
        state.value = DownloadingState()
    }
}
