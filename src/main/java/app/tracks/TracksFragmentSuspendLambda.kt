/*
 * Collects the fragment's flows, each into a collector given this fragment and a distinct integer.
 * The scheme source is collected while the view lifecycle is at least STARTED. The other four
 * flows are collected while it is at least RESUMED. repeatOnLifecycle cancels these collections
 * when the state falls below that level and restarts them when it comes back.
 */
package app.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.tracks.TracksFragment

internal suspend fun TracksFragment.observeSchemes() {
    recorderLazy.value.stateSource.collect(TracksFlowCollector(this, 0))
}

internal suspend fun TracksFragment.observeSchemesWhenStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { 
        observeSchemes() 
    }
}

internal suspend fun TracksFragment.observeTracks() {
    viewModel.tracks.collect(TracksFlowCollector(this, 1))
}

internal suspend fun TracksFragment.observeDeviceInfo() {
    viewModel.deviceInfo.collect(TracksFlowCollector(this, 2))
}

internal suspend fun TracksFragment.observePrefs() {
    viewModel.prefsHolder.collect(TracksFlowCollector(this, 3))
}

internal suspend fun TracksFragment.observeSchemeState() {
    viewModel.schemeStateLazy.collect(SchemeStateCollector(this, 1))
}

internal suspend fun TracksFragment.observeResumed() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Each collect suspends until its flow ends or is cancelled, so the four run as separate
        // child coroutines. If they were called one after another, the later ones would never
        // start.
        launch { observeTracks() }
        launch { observeDeviceInfo() }
        launch { observePrefs() }
        launch { observeSchemeState() }
    }
}
