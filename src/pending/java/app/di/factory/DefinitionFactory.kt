package app.di.factory

import app.binding2.AccountManagementViewModel
import account.AccountRepository
import app.binding2.AuthTypeViewModel
import account.SessionManager
import app.binding.ActionsViewModel
import ru.obtavia.app.models.PurchaseData
import comments.CommentViewModel
import comments.SchemeCommentsViewModel
import app.ui6.ToggleViewModel
import app.coordinates.CoordinatesConverterViewModel
import app.dispatch3.FolderDialogViewModel
import io.SessionValidator
import app.obroro.ObroRoViewModel
import app.network.ApiClient
import app.network.AuthRepository
import news.NewsViewModel
import app.ui.newsdetails.NewsDetailsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.helpers.PackageUtils
import app.point.ui.RecordPointViewModel
import app.ui.purchase.PurchaseViewModel
import app.routing.OfflineDownloader
import app.routing.RouteDependencies
import app.routing.RoutePlanner
import ru.obtavia.app.models.OperationType
import ru.obtavia.app.models.PurchaseType
import app.scheme.adapter.SchemeSyncViewModel
import signin.AppleAuthViewModel
import signin.GoogleAuthManager
import signin.GoogleAuthViewModel
import signin.PhoneInputViewModel
import text.SpanFormatter
import app.points2.TrackSource
import app.tracks.TrackListViewModel
import app.transfer.TransferViewModel
import app.water.WaterViewModel

/** Koin definition that builds the instance selected by [index]; any unknown index builds [ActionsViewModel]. */
class DefinitionFactory(@JvmField val index: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Each call builds a new object from the constructor picked by index. The return type is Any,
     * so a mismatch between an index and the type it is registered under only shows up when the
     * caller casts the result.
     */
    override fun invoke(scopeHolder: Scope, parameters: ParametersHolder): Any {
        // Every componentN call reads the caller's arguments by position and casts them to the
        // type shown. A missing argument, or one in the wrong order or of the wrong type, throws
        // when the object is built.
        return when (index) {
            0 -> TrackSource(
                scopeHolder.get(),
            )
            // The String comes first, then two Floats, in that order. Everything else comes from
            // the scope.
            1 -> RecordPointViewModel(
                parameters.component1<String>(),
                parameters.component2<Float>(),
                parameters.component3<Float>(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            2 -> TrackListViewModel(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            3 -> OfflineDownloader(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            4 -> ObroRoViewModel(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            5 -> WaterViewModel(
                scopeHolder.get(),
            )
            6 -> NewsViewModel(
                scopeHolder.get(),
            )
            // The caller must pass one String.
            7 -> NewsDetailsViewModel(
                parameters.component1<String>(),
                scopeHolder.get(),
            )
            // The two Floats are taken in order, so swapping them at the call site swaps the
            // values silently.
            8 -> CoordinatesConverterViewModel(
                parameters.component1<Float>(),
                parameters.component2<Float>(),
            )
            // Unlike the other branches, this one finds the String by its type rather than its
            // position, so it takes the first String argument wherever it sits.
            9 -> FolderDialogViewModel(
                parameters.get<String>(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            // The caller must supply the PurchaseData first and the PurchaseType second.
            10 -> PurchaseViewModel(
                parameters.component1<PurchaseData>(),
                parameters.component2<PurchaseType>(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            // This needs an Android context registered in Koin. It returns package info for this
            // app's own package, not a view model.
            11 -> PackageUtils.getPackageInfoCompat(
                scopeHolder.androidContext().packageManager,
                scopeHolder.androidContext().packageName,
            )
            12 -> SessionValidator(
                scopeHolder.get(),
                scopeHolder.get(),
            )
            // Indices 13, 14, 16 and 17 take the same caller Boolean first, followed by ApiClient
            // and AuthRepository from the scope.
            13 -> GoogleAuthManager(
                parameters.component1<Boolean>(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            14 -> GoogleAuthViewModel(
                parameters.component1<Boolean>(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            15 -> RouteDependencies(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            16 -> PhoneInputViewModel(
                parameters.component1<Boolean>(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            17 -> AppleAuthViewModel(
                parameters.component1<Boolean>(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            // The caller must pass one String.
            18 -> SchemeSyncViewModel(
                parameters.component1<String>(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            19 -> AccountRepository(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            20 -> SessionManager(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            21 -> AccountManagementViewModel(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            22 -> ToggleViewModel()
            23 -> AuthTypeViewModel(
                scopeHolder.get(),
            )
            // All three arguments are Strings, so only their order tells them apart. Swapping two
            // of them compiles and runs but passes the wrong values.
            24 -> SchemeCommentsViewModel(
                parameters.component1<String>(),
                parameters.component2<String>(),
                parameters.component3<String>(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            25 -> CommentViewModel(
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            26 -> SpanFormatter()
            27 -> RoutePlanner(
                scopeHolder.get(),
            )
            // Both Strings after the OperationType are matched only by position, so callers must
            // keep them in this order.
            28 -> TransferViewModel(
                parameters.component1<OperationType>(),
                parameters.component2<String>(),
                parameters.component3<String>(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
            else -> ActionsViewModel(
                parameters.component1<String>(),
                scopeHolder.get(),
                scopeHolder.get(),
                scopeHolder.get(),
            )
        }
    }
}
