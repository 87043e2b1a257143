/*
 * Deletes a point from the map sheet. It resolves the point's marker ID, reports that ID in a list
 * through a fragment result, then navigates back; the second function repeats this each time the
 * view reaches STARTED.
 */
package app.binding

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import extensions.goBack
import ru.obtavia.app.map.dialogs.PointActionsFragment
import ru.obtavia.domain.models.Point

suspend fun `deletePointAction`(fragment: PointActionsFragment, point: Point) {
    val markerId = fragment.stateHolder.value.findMarkerId(point)
    markerId?.let {
        fragment.setFragmentResult("request_delete_map_element", bundleOf(
                "map_element_ids" to arrayListOf(it)
            ))
    }
    // Runs even when no marker ID was found, in which case the screen closes without sending any
    // result.
    fragment.goBack()
}

suspend fun `runDeletePointWhenStarted`(fragment: PointActionsFragment, point: Point) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        `deletePointAction`(fragment, point)
    }
}
