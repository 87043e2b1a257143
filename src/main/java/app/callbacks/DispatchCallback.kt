package app.callbacks

import app.map.overlay2.MapColor
import app.models.region.RegionWithPoints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.obtavia.app.map.dialogs.RegionActionsFragment
import ru.obtavia.app.map.dialogs.MapSettingsFragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.palette.Palette
import ru.obtavia.R
import app.models.Water
import app.water.onItemClick
import ru.obtavia.app.ui.fragments.water.WaterFragment

/**
 * A colour picked in a sheet's colour picker, by [kind]. 10: the map settings' palette edit button
 * opens the palette dialog for that palette. 11: the region sheet; the region in its
 * view model's state takes the colour's name (what MapColor.toMapColor reads back). A null state
 * stays null. 12: a water picked in the waters list (WaterFragmentProvider's adapter) goes to the
 * waters' view model.
 */
class DispatchCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            11 -> {
                val state = (target as RegionActionsFragment).viewModel.state as MutableStateFlow<RegionWithPoints?>
                val color = value as MapColor
                state.update { it?.let { data -> RegionWithPoints(data.region.copy(color = color.name), data.points) } }
            }
            10 -> (target as MapSettingsFragment).findNavController().navigate(
                R.id.action_mapSettingsFragment_to_paletteDialog, bundleOf("paletteId" to (value as Palette).id),
            )
            12 -> (target as WaterFragment).viewModel.onItemClick(value as Water)
            else -> throw IllegalStateException("No colour callback of kind $kind")
        }
    }
}
