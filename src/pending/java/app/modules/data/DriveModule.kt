package app.modules.data

import app.backup2.DriveTypeSyncManager
import app.drive.DriveTypeRepository
import app.network.SyncCoordinator
import app.network.SyncSource
import app.points2.PointsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The backup drive: the points data the backup reads (ru/evtatia/sdk/auth/passport/presentation/
 * ServiceFactory 10), the chosen drive over the settings, the coordinator over both, and the
 * backup screen's manager, which takes the coordinator from Koin itself. Also the location fixes
 * the map and the routes read (app.network.SyncSource).
 */
object DriveModule {
    val module = module {
        single { PointsRepository(get()) }
        single { DriveTypeRepository(get()) }
        single { SyncCoordinator(get(), get()) }
        viewModel { DriveTypeSyncManager(get(), get()) }
        // The location state, the location client and the policy (ViewModelModule has the last
        // two). The glue's definition (app/di/modules/ServiceFactory 0) passes one argument, which
        // the constructor does not take. No class implements location.StateSource yet, so the
        // state resolves once one is written and bound.
        single { SyncSource(get(), get(), get()) }
    }
}
