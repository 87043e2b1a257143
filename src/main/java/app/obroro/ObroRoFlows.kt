@file:JvmName("ObroRoFlows")

package app.obroro

import androidx.lifecycle.viewModelScope
import app.binding.SchemeListMerger
import app.models.BoundingBox
import app.models.PurchasedScheme
import app.models.Scheme
import app.models.SchemeBase
import app.models.StoreScheme
import app.network.AuthRepository
import app.network.ItemRepository
import app.network.RequestRouter
import app.storage.SecureTokenStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** A stored scheme's purchase flag, as HeaderListMergeSuspend copies it from the server's list. */
internal var StoreScheme.purchased: Boolean
    get() = isPurchased
    set(value) { isPurchased = value }

/** The id of the user's own comment (rating) on a stored scheme. */
internal var StoreScheme.schemeRate: String?
    get() = userCommentId
    set(value) { userCommentId = value }

internal val PurchasedScheme.purchased: Boolean get() = isPurchased

internal val PurchasedScheme.schemeRate: String? get() = getPath()

/** The list the screen shows last: NotInstalledHeaderSuspend looks its header ids up in it. */
@Suppress("UNCHECKED_CAST")
internal val ObroRoViewModel.settingsDataStore: Flow<List<SchemeBase>>
    get() = schemesFlow as Flow<List<SchemeBase>>

/** The server's schemes the user bought, as rows of the list (sorted last, after the not-installed header). */
private fun List<Scheme>.purchasedSchemes(): List<PurchasedScheme> = filter { it.purchased }.map {
    PurchasedScheme(
        id = it.id,
        title = it.name,
        image = it.preview,
        water = it.waterName,
        bounds = it.boundingBox ?: BoundingBox.ZERO,
        isPurchased = it.purchased,
        userCommentId = it.userCommentId,
    )
}

/**
 * The stored schemes with the purchase data of the server's list, the headers (signed in: the
 * purchased schemes not stored here when [toggle] is on), then the user's own schemes
 * (SchemeListMerger adds them and the installed and shadow headers).
 */
@Suppress("UNCHECKED_CAST")
fun schemeListFlow(
    viewModel: ObroRoViewModel,
    router: RequestRouter,
    items: ItemRepository,
    auth: AuthRepository,
    toggle: Flow<Boolean>,
): StateFlow<List<SchemeBase>> = combine(
    combine(
        router.primaryEndpoint,
        items.items,
        auth.dataSource.read(SecureTokenStorage.ACCESS_TOKEN_KEY),
        toggle,
    ) { stored, remote, token, show ->
        HeaderListMergeSuspend(stored, remote.purchasedSchemes(), token, show).run()
    },
    router.secondaryEndpoint,
) { list, own -> SchemeListMerger().invoke(list, own) }
    .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, emptyList())

/** The purchased server schemes, with the not-installed header when [toggle] is on and the list holds none. */
fun notInstalledFlow(
    viewModel: ObroRoViewModel,
    items: ItemRepository,
    toggle: Flow<Boolean>,
): StateFlow<List<SchemeBase>> = combine(items.items.map { it.purchasedSchemes() }, toggle) { actual, show ->
    NotInstalledHeaderSuspend(viewModel).run(actual, show)
}.stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, emptyList())

/** Both lists as one, each id once, in row order (fileSize: a scheme's sort, a header's priority). */
fun mergedFlow(
    viewModel: ObroRoViewModel,
    schemes: Flow<List<SchemeBase>>,
    notInstalled: Flow<List<SchemeBase>>,
): StateFlow<List<SchemeBase>> = combine(schemes, notInstalled) { a, b ->
    (a + b).distinctBy { it.id }.sortedBy { it.fileSize }
}.stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, emptyList())
