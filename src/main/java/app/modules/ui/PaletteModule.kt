package app.modules.ui

import app.binding.PaletteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The palette dialog's view model: the palette id the dialog hands as its parameter (its args'
 * paletteId, PaletteDialogProvider 0), the colour mapper (StartViewModels) and the app's scope
 * (MainModule) that the save runs in.
 */
object PaletteModule {
    val module = module {
        viewModel { (paletteId: String) -> PaletteViewModel(paletteId, get(), get()) }
    }
}
