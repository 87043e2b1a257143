package app.water

import kotlinx.coroutines.flow.update

/**
 * Loads the waters again: flips the view model's reload flag, whose every change the view model's
 * state is mapped from (what WaterFragmentProvider's last mode does).
 */
fun WaterViewModel.reload() {
    stateFlow.update { !(it as Boolean) }
}
