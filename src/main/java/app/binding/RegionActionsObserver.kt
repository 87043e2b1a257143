/*
 * Extension functions that start the region-actions fragment's collectors. Region data goes to
 * callback flavor 0, save state to flavor 1, and RegionActionsStartedTask reruns each time the
 * view lifecycle reaches STARTED.
 */
package app.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.RegionActionsStartedTask
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.RegionActionsFragment

suspend fun RegionActionsFragment.observeRegionData() {
    state.stateReader.collect(RegionActionsCallback(this, 0))
}

suspend fun RegionActionsFragment.observeRegionSave() {
    state.stateFlow.collect(RegionActionsCallback(this, 1))
}

/**
 * The receiver must be a RegionActionsFragment, or the cast throws.
 */
suspend fun Fragment.observeWhileStarted() = viewLifecycleOwner.repeatOnLifecycle(
    Lifecycle.State.STARTED,
    RegionActionsStartedTask(this as RegionActionsFragment)
)
