package app.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.models.TrackWithPoints
import app.ui.helpers.ViewUtils
import ru.obtavia.app.map.dialogs.TrackActionsFragment

suspend fun TrackActionsFragment.handleTrackDeletion(track: TrackWithPoints) {
    val monthNames = TrackActionsFragment.monthNames

    // hasPoints deletes the track's row; the map is asked to drop its elements only when that
    // succeeded, and goBack runs either way.
    val totalPoints = stateHolder.value.hasPoints(track)

    if (totalPoints) {
        processDeleteRequest(track);
    }

    ViewUtils.goBack(this)
}

/**
 * The block runs again each time the view returns to STARTED.
 */
internal suspend fun TrackActionsFragment.observeTrackDeletion(track: TrackWithPoints) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        handleTrackDeletion(track)
    }
}
