/*
 * Connects the fragment's view-model flows to collectors and runs a task tied to the view's
 * resumed state. Each observe function hands one flow to a MapSettingsStateCollector built from
 * the fragment and an integer. The twelve collectors each get a distinct integer from 0 to 11.
 * Each call suspends in collect until its flow completes or the calling coroutine is cancelled, so
 * each needs its own coroutine. Only observeResumed ties its work to the view lifecycle.
 */
package app.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.MapSettingsResumedTask
import ru.obtavia.app.map.dialogs.MapSettingsFragment
import app.binding.MapSettingsStateCollector as MapSettingsCollector

suspend fun MapSettingsFragment.observeLayerState() {
    viewModel.layerState
        .collect(MapSettingsCollector(this, 1))
}

internal suspend fun MapSettingsFragment.observeZoomState() {
    viewModel.zoomState
        .collect(MapSettingsCollector(this, 2))
}

internal suspend fun MapSettingsFragment.observeStyleFlow() {
    viewModel.styleFlow
        .collect(MapSettingsCollector(this, 3))
}

/**
 * This call passes 0 even though it is the fourth function, which keeps its integer distinct from
 * the other eleven collectors.
 */
internal suspend fun MapSettingsFragment.observeGridFlow() {
    viewModel.gridFlow
        .collect(MapSettingsCollector(this, 0))
}

internal suspend fun MapSettingsFragment.observeLegendFlow() {
    viewModel.legendFlow
        .collect(MapSettingsCollector(this, 4))
}

internal suspend fun MapSettingsFragment.observeTrackFlow() {
    viewModel.trackFlow
        .collect(MapSettingsCollector(this, 5))
}

internal suspend fun MapSettingsFragment.observeRegionCache() {
    viewModel.regionCache
        .collect(MapSettingsCollector(this, 6))
}

internal suspend fun MapSettingsFragment.observeLabelCache() {
    viewModel.labelCache
        .collect(MapSettingsCollector(this, 7))
}

internal suspend fun MapSettingsFragment.observeIconCache() {
    viewModel.iconCache
        .collect(MapSettingsCollector(this, 8))
}

internal suspend fun MapSettingsFragment.observeColorCache() {
    viewModel.colorCache
        .collect(MapSettingsCollector(this, 9))
}

internal suspend fun MapSettingsFragment.observeThemeCache() {
    viewModel.themeCache
        .collect(MapSettingsCollector(this, 10))
}

internal suspend fun MapSettingsFragment.observeSizeFlow() {
    viewModel.sizeFlow
        .collect(MapSettingsCollector(this, 11))
}

internal suspend fun MapSettingsFragment.observeResumed() {
    // repeatOnLifecycle starts MapSettingsResumedTask each time the view reaches RESUMED and
    // cancels it when the view drops below RESUMED. It returns only once the view lifecycle is
    // destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, MapSettingsResumedTask(this))
}
