package app.backup3

import app.map.overlay.MapMarker
import app.map.overlay.MarkerIcon
import app.map.overlay.MarkerPriority
import app.map.overlay.Scheme as SchemeTag
import app.models.Scheme
import app.network.ItemRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import mapstate.SchemeMarkerHidden
import mapstate.SchemeMarkerShown
import mapstate.SchemeMarkerState
import ru.obtavia.R

/**
 * The store's schemes within the camera's bounds as the map's scheme markers (the pending MapFetchLambda's
 * kinds 3 and 0, with MergeListsJob's scheme filter, 1): while the camera's zoom shows them, the stored server
 * schemes whose centre lies in the camera's last bounds, again whenever the bounds or the table change, less
 * the schemes on the device ([MapViewModel.mapObjectsFlow]'s), each a marker scheme_marker|ID tagged with its
 * scheme (a tap opens its sheet); else SchemeMarkerHidden.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun MapViewModel.storeSchemeMarkers(): Flow<SchemeMarkerState> = schemeMarkersVisible.flatMapLatest { visible ->
    if (!visible) {
        flowOf(SchemeMarkerHidden)
    } else {
        val inView = cameraBounds.filterNotNull().flatMapLatest { (itemSource as ItemRepository).remoteSchemesWithin(it) }
        combine(inView, launchBlock.objects) { schemes, onDevice ->
            val deviceIds = onDevice.map { it.id }
            SchemeMarkerShown((schemes as List<*>).map { it as Scheme }.filter { it.id !in deviceIds }.map { it.storeMarker() })
        }
    }
}

/** A store scheme's marker at its centre (the query keeps only schemes that have one). */
private fun Scheme.storeMarker() = MapMarker(
    id = "scheme_marker|$id",
    title = name,
    position = centerOfScheme!!,
    icon = MarkerIcon(R.drawable.ic_bag_plus_fill, null),
    priority = MarkerPriority.PRIORITY_3,
    tag = SchemeTag(id),
)
