/*
 * Binds TrackActionsFragment to two flows on its view lifecycle. The state holder's regionState is
 * collected by TrackDataCollector while the view is at least STARTED. A FlowTask over
 * RegionLoadCoroutine is collected by PaymentEventHandler while the view is at least CREATED.
 */
package app.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.check.FlowTask
import app.tracks.TrackDataCollector
import androidx.lifecycle.PaymentEventHandler
import ru.obtavia.app.map.dialogs.TrackActionsFragment

suspend fun TrackActionsFragment.collectFlow() {
    // stateHolder.value is read again on each restart, so a new holder is picked up only after the
    // view re-enters STARTED.
    stateHolder.value.regionState
        .collect(TrackDataCollector(this))
}

internal suspend fun TrackActionsFragment.observeStarted() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectFlow()
    }
}

suspend fun TrackActionsFragment.collectRegionState() {
    FlowTask(
        RegionLoadCoroutine(
            0,
            stateHolder.value,
            null
        )
    ).collect(
        PaymentEventHandler(this, 3)
    )
}

internal suspend fun TrackActionsFragment.observeCreated() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectRegionState()
    }
}
