package app.modules.ui

import app.backup3.MapViewModel
import app.input.text.MixedHelper
import app.network.AuthRepository
import app.network.ColorMapper
import app.network.ItemRepository
import app.network.LocalRepositoryHelper
import app.network.PreferencesStore
import app.network.RouteStore
import app.points2.PaletteRepository
import app.repository.PaletteRepository as SettingsRepository
import app.points2.ResultMapper
import app.points2.TrackRepository
import app.points2.SyncCoordinator
import app.schemes.SchemesViewModel
import app.tiles.OsmTileSource
import app.tiles.YandexTileSource
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import route.RouteManager

/**
 * The start screen's view models and what they take that the glue defines (app/di/modules/
 * SwitchFactory 2, 5-8; its 1 is in MainModule), restated until SwitchFactory itself builds (its
 * other cases are copies of library internals). Each argument is resolved as the type of the
 * parameter it fills; the helper that holds the context and the location permissions is built per
 * call, not resolved.
 */
object StartViewModels {
    val module = module {
        single { RouteManager(get(), get(), get()) }
        single { OsmTileSource(androidContext(), get()) }
        single { YandexTileSource(androidContext(), get()) }
        // What the view models take, as the other start glue builds it: app/callbacks/
        // FactoryDispatcher 22 (the schemes repository), 24 (the account) and 28 (the tracks
        // helper); the settings over MapSettings; the points cache over the process scope. The
        // router and the stores under these are in StorageModule.
        single { ItemRepository(get(), get(), get(), get(), get()) }
        single { AuthRepository(get(), get()) }
        single { LocalRepositoryHelper(get()) }
        // Also the settings as the settings screen and RouteManager take them.
        single { PreferencesStore(get()) } bind SettingsRepository::class
        single { SyncCoordinator(get()) }
        // The tracks over the track DAO (FactoryDispatcher 23), the palettes over the palette DAO
        // and the region results over the region DAO (passport ServiceFactory 11 and 13); the map's
        // colour mapper and route store, whose definitions no glue holds.
        single { TrackRepository(get()) }
        single { PaletteRepository(get()) }
        single { ResultMapper(get()) }
        single { ColorMapper(get()) }
        single { RouteStore(get()) }
        viewModel {
            SchemesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), MixedHelper(androidContext()))
        }
        viewModel {
            // The order the glue resolves them in: named arguments are evaluated as written.
            MapViewModel(
                scope = get(),
                launchBlock = get(),
                authRepository = get(),
                syncSource = get(),
                paletteRepository = get(),
                pointRepository = get(),
                mixedHelper = MixedHelper(androidContext()),
                localRepositoryHelper = get(),
                settingsSource = get(),
                itemSource = get(),
                routeManager = get(),
                colorMapper = get(),
                routeStore = get(),
            )
        }
    }
}
