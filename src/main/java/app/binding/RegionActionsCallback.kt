/*
 * Writes values collected from the region-actions fragment's flows into its binding. flavor 0
 * reads each value as a nullable region with points, and any other flavor reads it as a Boolean
 * that enables the save button.
 */
package app.binding

import android.view.View
import app.map.overlay2.MapColor
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import app.models.region.RegionWithPoints

@Suppress("UNCHECKED_CAST")
class RegionActionsCallback(
    private val fragment: RegionActionsFragment,
    private val flavor: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (flavor) {
            0 -> emitRegion(value as RegionWithPoints?)
            else -> {
                // A null or non-Boolean value makes this cast throw.
                val enabled = value as Boolean
                fragment.binding.btnSaveRegion.isEnabled = enabled
            }
        }
    }

    private fun emitRegion(data: RegionWithPoints?) {
        // A null region leaves the views unchanged.
        if (data == null) return
        val region = data.region
        val color = MapColor.toMapColor(region.color)
        val binding = fragment.binding
        with(binding.regionColorPicker) {
            if (checkedChipId == View.NO_ID) {
                checkedColor = color
            } else {
                if (checkedColor != color) {
                    checkedColor = color
                }
            }
        }
        // closed works as a once-only flag: the name fills the input only for the first non-null
        // region, so later emissions don't overwrite the user's typing.
        if (!fragment.closed) {
            binding.regionNameInput.setTextKeepState(region.name)
            fragment.closed = true
        }
    }
}
