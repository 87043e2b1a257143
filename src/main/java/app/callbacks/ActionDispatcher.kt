package app.callbacks

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.binding.PointMarkerViewModel
import app.binding.handleTrackDeletion
import app.models.TrackWithPoints
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import ru.obtavia.domain.models.Point

/**
 * The confirm actions of the delete dialogs that CallbackDispatcher 7 and 9 build: 20 deletes the
 * point and asks the map to drop its marker, 21 deletes the track, asks the map to drop its elements
 * and closes the sheet (handleTrackDeletion).
 */
class ActionDispatcher(val type: Int, val target: Any?, val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (type) {
            20 -> {
                val fragment = target as PointActionsFragment
                val point = argument as Point
                fragment.lifecycleScope.launch {
                    // findMarkerId deletes the row and gives the marker id only when it existed.
                    val markerId = (fragment.viewModel as PointMarkerViewModel).findMarkerId(point)
                    if (markerId != null) {
                        fragment.setFragmentResult("request_delete_map_element", bundleOf("map_element_ids" to arrayListOf(markerId)))
                    }
                    fragment.dismiss()
                }
            }

            else -> {
                val fragment = target as TrackActionsFragment
                fragment.lifecycleScope.launch { fragment.handleTrackDeletion(argument as TrackWithPoints) }
            }
        }
    }
}
