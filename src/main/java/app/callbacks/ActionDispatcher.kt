package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.binding.deletePointAction
import app.binding.handleTrackDeletion
import app.models.TrackWithPoints
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.app.map.dialogs.TrackActionsFragment
import ru.obtavia.domain.models.Point

/**
 * The confirm actions of the delete dialogs that CallbackDispatcher 7 and 9 build: 20 deletes the
 * point, asks the map to drop its marker and closes the sheet (deletePointAction), 21 deletes the track, asks the map to drop its elements
 * and closes the sheet (handleTrackDeletion).
 */
class ActionDispatcher(val type: Int, val target: Any?, val argument: Any?) : () -> Unit {
    override fun invoke() {
        when (type) {
            20 -> {
                val fragment = target as PointActionsFragment
                fragment.lifecycleScope.launch { deletePointAction(fragment, argument as Point) }
            }

            else -> {
                val fragment = target as TrackActionsFragment
                fragment.lifecycleScope.launch { fragment.handleTrackDeletion(argument as TrackWithPoints) }
            }
        }
    }
}
