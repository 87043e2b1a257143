/*
 * Keeps a search state and a sort order as state flows and derives the visible track list from
 * them. combinedTracks reruns the search each time the search state changes and re-sorts the
 * latest search result whenever either flow changes. sortByDistance reads one location fix, stores
 * each track's distance from it and orders the tracks nearest first. trackFilter shares map
 * settings only while something collects it.
 */
package app.tracks

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.network.SyncSource
import app.map.overlay2.SortOrder
import models.TrackSearchState
import app.models.TrackWithDistance
import app.network.LocalRepositoryHelper
import app.network.PreferencesStore
import app.ui6.ToggleViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Holds the track search query and the sort order and exposes the matching
 * tracks sorted in that order.
 */
class TrackListViewModel(
    val trackRepo: LocalRepositoryHelper,
    val scope: SyncSource,
    prefs: PreferencesStore
) : ToggleViewModel() {

    val sessionState = MutableStateFlow(TrackSearchState(null))
    val sessionStateFlow: StateFlow<TrackSearchState> = sessionState.asStateFlow()

    val sortOrderState: MutableStateFlow<SortOrder> = MutableStateFlow(SortOrder.CREATION_DATE_ASC)
    val sortOrderFlow: StateFlow<SortOrder> = sortOrderState.asStateFlow()

    /**
     * The upstream stays active for 5 seconds after the last subscriber leaves, and the replay
     * never expires. Collectors see null until the first settings value arrives.
     */
    val trackFilter: StateFlow<Any?> = prefs.observeMapSettings().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
        null
    )

    /**
     * combine emits only after both sources have emitted, so the first list waits for the first
     * search result. A sort change re-sorts the last result without searching again.
     * transformLatest cancels a running search when a newer state arrives.
     */
    val combinedTracks: Flow<List<TrackWithDistance>> = combine(
        sessionState.transformLatest<TrackSearchState, List<TrackWithDistance>> { value ->
            TrackListBlocks.searchTracks(this, value, this@TrackListViewModel)
        },
        sortOrderState
    ) { tracks, order ->
        TrackListBlocks.sortTracks(tracks, order, this@TrackListViewModel)
    }

    suspend fun sortByDistance(
        tracks: List<TrackWithDistance>
    ): List<TrackWithDistance> {
        // first() suspends until a location is available and takes only that one fix, so the order
        // does not follow later movement.
        val loc = scope.locations().first()
        tracks.forEach { track ->
            val results = FloatArray(1)
            Location.distanceBetween(
                loc.latitude, loc.longitude,
                track.startPointLatitude, track.startPointLongitude,
                results
            )
            // Writes into the track objects themselves, so the caller's list also carries the new
            // distances, in meters.
            track.distanceToCurrentLocation = results[0]
        }
        // Ascending, so the nearest start point comes first; the result is a new list.
        return tracks.sortedBy { it.distanceToCurrentLocation }
    }
}
