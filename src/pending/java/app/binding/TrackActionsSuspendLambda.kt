package app.binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.models.TrackWithPoints
import ru.obtavia.app.map.dialogs.TrackActionsFragment

suspend fun TrackActionsFragment.handleTrackDeletion(track: TrackWithPoints) {
    val monthNames = TrackActionsFragment.monthNames

    // Deletion is requested only for tracks with points; goBack runs either way.
    val totalPoints = stateHolder.value.hasPoints(track)

    if (totalPoints) {
        requestDeletion(track);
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
