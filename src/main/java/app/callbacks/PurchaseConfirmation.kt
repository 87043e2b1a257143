package app.callbacks

import app.binding.ActionsViewModel
import app.network.AuthRepository
import app.network.ItemRepository
import app.routing.OfflineDownloader
import app.scheme.adapter.SchemeSyncViewModel
import org.koin.java.KoinJavaComponent

/*
 * After a scheme purchase reports success (the "purchase_request_key" results of the scheme sheet
 * and the schemes store), the purchase is confirmed by fetching the catalogue again with the
 * signed-in token: the server's purchased flags then mark the bought scheme, and the schemes are
 * stored again. The bought scheme is then downloaded through OfflineDownloader.
 */

/** The scheme sheet: [schemeId] was bought. */
suspend fun ActionsViewModel.confirmPurchase(@Suppress("UNUSED_PARAMETER") schemeId: String) {
    (repository as ItemRepository).refreshItems(store.readSession())
}

/** The schemes store: [schemeId] was bought. */
suspend fun SchemeSyncViewModel.confirmPurchase(@Suppress("UNUSED_PARAMETER") schemeId: String) {
    repository.refreshItems(KoinJavaComponent.get<AuthRepository>(AuthRepository::class.java).readSession())
}

/** The downloader of the scheme sheet's schemes. */
val ActionsViewModel.purchaseRepository: OfflineDownloader get() = session

/** The downloader of the store's schemes (the one the view model injects). */
val SchemeSyncViewModel.purchaseRepository: OfflineDownloader
    get() = KoinJavaComponent.get<OfflineDownloader>(OfflineDownloader::class.java)
