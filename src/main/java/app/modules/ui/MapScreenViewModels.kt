package app.modules.ui

import app.binding.ActionsViewModel
import app.binding.MapSettingsViewModel
import app.binding.PointMarkerViewModel
import app.binding.RegionViewModel
import app.coordinates.CoordinatesConverterViewModel
import app.dispatch3.FolderDialogArgs
import app.dispatch3.FolderDialogViewModel
import app.models.AnalyticsTracker
import app.network.BackupDependencies
import app.network.ContentSource
import app.network.FolderCounts
import app.palette.FileImageStorage
import app.palette.ImageStorage
import app.point.ui.RecordPointViewModel
import app.points2.FolderRepository
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the map's sheets and of the point and folder screens (app/di/factory/
 * DefinitionFactory 1, 8, 9 and its last case; app/di/modules/ServiceFactory 4, 5 and 7), restated
 * against the built classes, with what they take that no module defines yet. Each argument
 * resolves as the type of the parameter it fills; the screens give the parameters.
 */
object MapScreenViewModels {
    val module = module {
        // The folders over the folder DAO (passport ServiceFactory 27) and the folder dialog's
        // holder of them.
        single { FolderRepository(get()) }
        single { BackupDependencies(get()) }
        // What the point screen takes: its folder list, its photo storage, and its analytics,
        // which reports nothing yet.
        single<ContentSource> { FolderCounts(get(), get()) }
        single<ImageStorage> { FileImageStorage(androidContext()) }
        single<AnalyticsTracker> { object : AnalyticsTracker {} }
        // The map settings sheet: the settings (PreferencesStore), the palettes and the account.
        viewModel { MapSettingsViewModel(get(), get(), get()) }
        // The region sheet and the scheme sheet, given the region's and the scheme's id.
        viewModel { (regionId: String) -> RegionViewModel(regionId, get()) }
        viewModel { (schemeId: String) -> ActionsViewModel(schemeId, get(), get(), get()) }
        // The point sheet, given the point's id: the locations (SyncSource) for its distance, the
        // points and the folders.
        viewModel { (pointId: String) -> PointMarkerViewModel(pointId, get(), get(), get()) }
        // The coordinates converter, given the point to start from.
        viewModel { (latitude: Float, longitude: Float) -> CoordinatesConverterViewModel(latitude, longitude) }
        // The point screen, given the point's id (empty for a new point) and its place; its
        // settings are the PreferencesStore, it works on the IO dispatcher, and its "my location"
        // source is the device's location client.
        viewModel { (pointId: String, latitude: Float, longitude: Float) ->
            RecordPointViewModel(pointId, latitude, longitude, get(), get(), get(), get(), get(), Dispatchers.IO, get())
        }
        // The folder dialog, given its navigation arguments: the folder's id (blank for a new one).
        viewModel { (args: FolderDialogArgs) -> FolderDialogViewModel(args.folderId, get(), get()) }
    }
}
