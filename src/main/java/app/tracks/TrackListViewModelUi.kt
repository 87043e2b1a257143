package app.tracks

import androidx.lifecycle.viewModelScope
import app.callbacks.DeleteAllTracksBlock
import app.map.overlay2.SortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import models.TrackSearchState

/** The order the list is sorted in. */
val TrackListViewModel.sortOrder: StateFlow<SortOrder>
    get() = sortOrderFlow

/** Starts a new query; a running one is cancelled. */
fun TrackListViewModel.search(query: String) {
    sessionState.value = TrackSearchState(query)
}

/** Deletes every track (DeleteAllTracksBlock) on the IO dispatcher in the view model's scope. */
fun TrackListViewModel.deleteAllTracks() {
    viewModelScope.launch(Dispatchers.IO, block = DeleteAllTracksBlock(this))
}

/** The view model's own mark flag, set while the tracks screen is shown. */
var TrackListViewModel.isEditing: Boolean
    get() = marked
    set(value) {
        marked = value
    }

/** The tracks screen's glue (TracksFragmentSuspendLambda) names the view model's flows so: the sorted list, */
val TrackListViewModel.tracks get() = combinedTracks

/** the search state, */
val TrackListViewModel.deviceInfo get() = sessionStateFlow

/** the sort order (the search button shows on each), */
val TrackListViewModel.prefsHolder get() = sortOrderFlow

/** and the last backup operation's status (the backup warning). */
val TrackListViewModel.schemeStateLazy get() = trackFilter
