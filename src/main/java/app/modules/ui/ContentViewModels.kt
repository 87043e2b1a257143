package app.modules.ui

import app.binding.RegionMapViewModel
import app.data.DraftStore
import app.gpx.GpxCodec
import app.network.ApiRepository
import app.network.AuthorizedApiClient
import app.repository.Repository
import app.scheme.adapter.SchemeSyncViewModel
import app.settings.AppSettings
import app.tracks.TrackFragmentArgs
import app.tracks.TracksViewModel
import app.transfer.OperationLogDialogArgs
import app.transfer.TransferViewModel
import app.ui.purchase.PurchaseFragmentArgs
import app.ui.purchase.PurchaseViewModel
import comments.CommentViewModel
import comments.SchemeCommentsViewModel
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import paywall.PaywallJsonConfig
import prefs.FilterRepository
import ru.obtavia.app.models.PurchaseData

/**
 * The content screens' view models: comments, the GPX import/export log, a track, the map's track
 * sheet, the schemes store and the purchase sheet (app/di/factory/DefinitionFactory 10, 18, 24, 25, 28 and app/di/
 * modules/ServiceFactory 6), restated against the built classes, with the server calls they go
 * through. Each argument resolves as the type of the parameter it fills; the screens' parameters
 * are their navigation arguments.
 */
object ContentViewModels {
    val module = module {
        // The comments calls and the paid-content calls over the server API; no glue holds them.
        single { ApiRepository(get()) } bind Repository::class
        single { AuthorizedApiClient(get()) }
        // The tracks' removal over the tracks helper (the track screen's delete).
        single { FilterRepository(get()) }
        // The purchase's user settings; no member of it is called yet.
        single { AppSettings() }
        // The comment screen's draft store: nothing implements it and no member of it is called yet.
        single<DraftStore> { object : DraftStore {} }
        // The GPX reader and writer of the imports and exports (app/di/modules/ServiceFactory 19).
        single { GpxCodec(androidContext()) }
        // DefinitionFactory 25.
        viewModel { CommentViewModel(get(), get(), get(), get(), get()) }
        // DefinitionFactory 24: the scheme's id, its average rating and its count of ratings.
        viewModel { (schemeId: String, average: String?, count: String?) ->
            SchemeCommentsViewModel(schemeId, average, count, get(), get(), get())
        }
        // DefinitionFactory 28: the operation, the file and the folder (all points when none).
        viewModel { (args: OperationLogDialogArgs) ->
            TransferViewModel(args.operationType, args.uriString, args.folderId, get(), get(), get())
        }
        // The map's track sheet (TrackActionsFragment), given the track's id; no definition of the tree
        // holds it.
        viewModel { (trackId: String) -> RegionMapViewModel(trackId, get(), get()) }
        // ServiceFactory 6, given the track screen's arguments.
        viewModel { (args: TrackFragmentArgs) -> TracksViewModel(args.trackId, get(), get(), get()) }
        // DefinitionFactory 18: the water's id, blank for a search over all schemes.
        viewModel { (waterId: String) -> SchemeSyncViewModel(waterId, get(), get(), get()) }
        // DefinitionFactory 10: what is bought (null when the screen's data doesn't decode), and how.
        viewModel { (args: PurchaseFragmentArgs) ->
            val data = runCatching {
                Json(builderAction = PaywallJsonConfig.INSTANCE).decodeFromString(PurchaseData.serializer(), args.purchaseData)
            }.getOrNull()
            PurchaseViewModel(data, args.purchaseType, get(), get(), get(), get(), get())
        }
    }
}
