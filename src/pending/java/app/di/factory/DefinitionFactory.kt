/*
 * Builds app objects for Koin: one class stands in for many definition lambdas, and the integer
 * fixed at construction picks which constructor runs each time Koin resolves it. Each branch mixes
 * two sources. Caller-supplied values come positionally from the ParametersHolder. Shared services
 * come from the resolving Scope, and each such lookup fails if no definition for that type exists.
 * Because the result is typed Any, whatever registers a factory must pair each index with the type
 * it declares.
 */
package app.di.factory

import app.binding2.AccountManagementViewModel
import account.AccountRepository
import app.binding2.AuthTypeViewModel
import account.SessionManager
import app.binding.ActionsViewModel
import app.map.overlay2.PurchaseData
import comments.CommentViewModel
import comments.SchemeCommentsViewModel
import app.span.ContextHolder
import app.ui6.ToggleViewModel
import app.coordinates.CoordinatesConverterViewModel
import data.ChangeFlowBlock
import data.ConfigRepository
import data.PaletteRepository
import data.Repository
import dispatchers.DispatcherProvider
import app.dispatch3.FolderDialogViewModel
import io.SessionValidator
import app.obroro.ObroRoViewModel
import app.network.ApiClient
import app.network.AuthRepository
import app.network.AuthorizedApiClient
import app.network.BackupDependencies
import app.network.BearerApiService
import app.network.LocalRepositoryHelper
import app.network.PointRepository
import app.network.RemoteRepository
import app.network.RepositoryHolder
import app.network.RequestRouter
import news.NewsViewModel
import app.ui.newsdetails.NewsDetailsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.helpers.PackageUtils
import app.point.ui.RecordPointViewModel
import profile.ProfileRepository
import app.ui.purchase.PurchaseViewModel
import app.routing.OfflineDownloader
import app.routing.RouteDependencies
import app.routing.RoutePlanner
import ru.obtavia.app.models.OperationType
import ru.obtavia.app.models.PurchaseType
import app.scheme.adapter.SchemeSyncViewModel
import scopes.ApplicationScope
import signin.AppleAuthViewModel
import signin.GoogleAuthManager
import signin.GoogleAuthViewModel
import signin.PhoneInputViewModel
import text.SpanFormatter
import app.points2.TrackSource
import trackstore.TrackRepository
import app.tracks.TrackListViewModel
import app.transfer.TransferViewModel
import app.water.WaterViewModel

/** Koin definition that builds the instance selected by [index]; any unknown index builds [ActionsViewModel]. */
class DefinitionFactory(@JvmField val index: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * Runs on every resolution, so whether the result is a single or a fresh instance is decided
     * by the registration, not here. For example, index 7 with parameters holding one String
     * builds NewsDetailsViewModel from that String and the scope's RemoteRepository.
     */
    override fun invoke(scopeHolder: Scope, parameters: ParametersHolder): Any {
        // Indexes 0 through 28 map to fixed constructors, and every other value falls to the
        // ActionsViewModel branch. Reusing or shifting an index therefore silently changes what an
        // existing registration produces.
        return when (index) {
            0 -> TrackSource(
                scopeHolder.get<TrackRepository>(),
            )
            // Positional parameters must arrive as String, Float, Float in that order. Swapping
            // the two Floats still type-checks, so an out-of-order call would not be caught.
            1 -> RecordPointViewModel(
                parameters.component1<String>(),
                parameters.component2<Float>(),
                parameters.component3<Float>(),
                scopeHolder.get<PointRepository>(),
                scopeHolder.get<BackupDependencies>(),
                scopeHolder.get<ConfigRepository>(),
                scopeHolder.get<PaletteRepository>(),
                scopeHolder.get<DispatcherProvider>(),
                scopeHolder.get<ApplicationScope>(),
            )
            2 -> TrackListViewModel(
                scopeHolder.get<LocalRepositoryHelper>(),
                scopeHolder.get<DispatcherProvider>(),
                scopeHolder.get<PaletteRepository>(),
            )
            // Index 3 builds the OfflineDownloader type that the fallback branch later asks the
            // scope for.
            3 -> OfflineDownloader(
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<ChangeFlowBlock>(),
                scopeHolder.get<ConfigRepository>(),
            )
            4 -> ObroRoViewModel(
                scopeHolder.get<ApplicationScope>(),
                scopeHolder.get<RequestRouter>(),
                scopeHolder.get<ConfigRepository>(),
                scopeHolder.get<ChangeFlowBlock>(),
                scopeHolder.get<AuthRepository>(),
            )
            5 -> WaterViewModel(
                scopeHolder.get<ChangeFlowBlock>(),
            )
            6 -> NewsViewModel(
                scopeHolder.get<RemoteRepository>(),
            )
            // Needs exactly one String parameter; everything else comes from the scope.
            7 -> NewsDetailsViewModel(
                parameters.component1<String>(),
                scopeHolder.get<RemoteRepository>(),
            )
            // The only branch built purely from caller parameters, two Floats in order, with
            // nothing taken from the scope.
            8 -> CoordinatesConverterViewModel(
                parameters.component1<Float>(),
                parameters.component2<Float>(),
            )
            // Takes its String through get rather than a positional componentN accessor, unlike
            // the other branches.
            9 -> FolderDialogViewModel(
                parameters.get<String>(),
                scopeHolder.get<BackupDependencies>(),
                scopeHolder.get<PointRepository>(),
            )
            // The first two parameters must be a PurchaseData followed by a PurchaseType.
            10 -> PurchaseViewModel(
                parameters.component1<PurchaseData>(),
                parameters.component2<PurchaseType>(),
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<ChangeFlowBlock>(),
                scopeHolder.get<ContextHolder>(),
                scopeHolder.get<AuthorizedApiClient>(),
                scopeHolder.get<BearerApiService>(),
            )
            // Returns package information rather than a view model. It reads both the package
            // manager and the package name from the Android context registered with Koin, and
            // fails if none was registered.
            11 -> PackageUtils.getPackageInfoCompat(
                scopeHolder.androidContext().packageManager,
                scopeHolder.androidContext().packageName,
            )
            12 -> SessionValidator(
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<BearerApiService>(),
            )
            // Indexes 13, 14, 16 and 17 share one shape: a Boolean parameter followed by ApiClient
            // and AuthRepository from the scope.
            13 -> GoogleAuthManager(
                parameters.component1<Boolean>(),
                scopeHolder.get<ApiClient>(),
                scopeHolder.get<AuthRepository>(),
            )
            14 -> GoogleAuthViewModel(
                parameters.component1<Boolean>(),
                scopeHolder.get<ApiClient>(),
                scopeHolder.get<AuthRepository>(),
            )
            15 -> RouteDependencies(
                scopeHolder.get<ApplicationScope>(),
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<ChangeFlowBlock>(),
                scopeHolder.get<PaletteRepository>(),
                scopeHolder.get<RequestRouter>(),
                scopeHolder.get<ConfigRepository>(),
            )
            16 -> PhoneInputViewModel(
                parameters.component1<Boolean>(),
                scopeHolder.get<ApiClient>(),
                scopeHolder.get<AuthRepository>(),
            )
            17 -> AppleAuthViewModel(
                parameters.component1<Boolean>(),
                scopeHolder.get<ApiClient>(),
                scopeHolder.get<AuthRepository>(),
            )
            18 -> SchemeSyncViewModel(
                parameters.component1<String>(),
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<ChangeFlowBlock>(),
                scopeHolder.get<RequestRouter>(),
            )
            19 -> AccountRepository(
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<PaletteRepository>(),
                scopeHolder.get<RemoteRepository>(),
            )
            20 -> SessionManager(
                scopeHolder.get<ApplicationScope>(),
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<BearerApiService>(),
            )
            21 -> AccountManagementViewModel(
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<ApiClient>(),
                scopeHolder.get<ApplicationScope>(),
                scopeHolder.get<ProfileRepository>(),
                scopeHolder.get<BearerApiService>(),
            )
            // Indexes 22 and 26 need neither parameters nor scope lookups.
            22 -> ToggleViewModel()
            23 -> AuthTypeViewModel(
                scopeHolder.get<AuthRepository>(),
            )
            // Three String parameters are read by position, so their order at the call site
            // decides which constructor argument receives which value.
            24 -> SchemeCommentsViewModel(
                parameters.component1<String>(),
                parameters.component2<String>(),
                parameters.component3<String>(),
                scopeHolder.get<Repository>(),
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<ChangeFlowBlock>(),
            )
            25 -> CommentViewModel(
                scopeHolder.get<ApplicationScope>(),
                scopeHolder.get<Repository>(),
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<ConfigRepository>(),
            )
            26 -> SpanFormatter()
            27 -> RoutePlanner(
                scopeHolder.get<RepositoryHolder>(),
            )
            // The first parameter must be an OperationType, followed by two Strings.
            28 -> TransferViewModel(
                parameters.component1<OperationType>(),
                parameters.component2<String>(),
                parameters.component3<String>(),
                scopeHolder.get<LocalRepositoryHelper>(),
                scopeHolder.get<ConfigRepository>(),
                scopeHolder.get<PointRepository>(),
            )
            else -> ActionsViewModel(
                parameters.component1<String>(),
                scopeHolder.get<ChangeFlowBlock>(),
                scopeHolder.get<AuthRepository>(),
                scopeHolder.get<OfflineDownloader>(),
            )
        }
    }
}
