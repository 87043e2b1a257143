package app.modules.ui

import android.location.LocationManager
import androidx.room.Room
import app.coroutine.LocationProvider
import app.coroutine.Policy
import app.network.BearerApiService
import app.network.ContentRepository
import app.points.TrackPointsViewModel
import app.points2.TrackSource
import app.network.RepositoryHolder
import app.routing.RoutePlanner
import app.repository.StorageRepository
import app.routing.RouteDependencies
import app.span.PlayServicesChecker
import app.ui6.ToggleViewModel
import app.binding.StateViewModel
import phonealert.PhoneAlertViewModel
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import paywall.PaywallViewModel
import ru.obtavia.db.points.PointsDatabase
import ru.obtavia.db.waterways.WaterwaysDatabase
import java.io.File

/**
 * The view models (app/di/factory/DefinitionFactory) and what they take whose classes build. The
 * rest join here as their classes come into the build (pending: app/modules/ui/ScreenViewModels,
 * app/modules/data/DriveModule).
 */
object ViewModelModule {
    val module = module {
        // The waterway graph: DefinitionFactory 0 over the waterways database, which is filled
        // from the bundled graph asset (ru/evtatia/sdk/auth/passport/presentation/ServiceFactory 14).
        single {
            val builder = Room.databaseBuilder(androidContext(), WaterwaysDatabase::class.java, "waterways-db")
            builder.createFromAsset("kml_graph.db")
            builder.setQueryExecutor(Dispatchers.IO.asExecutor())
            builder.allowMainThreadQueries()
            builder.fallbackToDestructiveMigration(true)
            builder.enableMultiInstanceInvalidation()
            builder.build()
        }
        single { get<WaterwaysDatabase>().waterwayDao }
        single { TrackSource(get()) }
        // The route planner over it (DefinitionFactory 27), which FollowToPointTask and RouteManager take.
        single { RoutePlanner(RepositoryHolder(get())) }
        // The folder DAO (passport ServiceFactory 16) for the points list.
        single { get<PointsDatabase>().getFolderDao() }
        // The plans and subscription calls over the API.
        single { BearerApiService(get()) }
        // The location client: Google's where Play services are, else the location manager
        // (app/di/modules/ServiceFactory, last case); app.network.SyncSource reads it.
        single {
            if (get<PlayServicesChecker>().isPlayServicesAvailable()) {
                LocationProvider(LocationServices.getFusedLocationProviderClient(androidContext()))
            } else {
                LocationProvider(get<LocationManager>())
            }
        }
        single { Policy(androidContext()) }
        // The storage of downloaded schemes (OfflineDownloader's), under the app's files.
        single { ContentRepository(File(androidContext().filesDir, "downloads")) } bind StorageRepository::class
        // What the schemes catalogue's refresh (refresh.RefreshJob, launched by SchemesViewModel) works with.
        single { RouteDependencies(get(), get(), get(), get(), get(), get()) }
        viewModel { ToggleViewModel() }
        viewModel { TrackPointsViewModel(get(), get(), get()) }
        viewModel { PaywallViewModel(get(), get(), get(), get()) }
        // The demo scheme sheet (over the palettes) and the phone alert screen (over the settings).
        viewModel { StateViewModel(get()) }
        viewModel { PhoneAlertViewModel(get()) }
    }
}
