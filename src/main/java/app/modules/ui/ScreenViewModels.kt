package app.modules.ui

import app.network.ItemRepository
import filters.FilterState
import filters.SchemesSource
import app.network.RemoteRepository
import app.news.ui.NewsListViewModel
import app.ui.newsdetails.NewsDetailsFragmentArgs
import app.ui.newsdetails.NewsDetailsViewModel
import app.obroro.ObroRoViewModel
import app.repository.SchemeRepository
import app.routing.OfflineDownloader
import app.tracks.TrackListViewModel
import app.water.WaterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settings.SettingsViewModel
import settings.SubscriptionViewModel

/**
 * The screens' view models whose classes are pending (app/di/factory/DefinitionFactory 2-4 where
 * it holds them), and the scheme downloader they reach. Each argument resolves as the type of the
 * parameter it fills.
 */
object ScreenViewModels {
    val module = module {
        // The server's schemes as the downloader sees them.
        single<SchemeRepository> { get<ItemRepository>() }
        // The local schemes screen's source of server schemes, and its filter state.
        single<SchemesSource> { get<ItemRepository>() }
        single { FilterState() }
        // DefinitionFactory 3.
        single { OfflineDownloader(get(), get(), get()) }
        // DefinitionFactory 2 and 4.
        viewModel { TrackListViewModel(get(), get(), get()) }
        viewModel { ObroRoViewModel(get(), get(), get(), get(), get()) }
        // The waters list (DefinitionFactory 5), loaded from the server through ItemRepository.
        viewModel { WaterViewModel(get()) }
        // The settings and subscription screens; no glue holds their definitions.
        viewModel { SettingsViewModel(get(), get()) }
        viewModel { SubscriptionViewModel(get(), get()) }
        // The news list screen and the server fetches it reads (the glue's ServiceDefinitions 4).
        factory { RemoteRepository(get()) }
        viewModel { NewsListViewModel(get()) }
        // The news details screen, given its navigation arguments.
        viewModel { (args: NewsDetailsFragmentArgs) -> NewsDetailsViewModel(args.newsId, get()) }
    }
}
