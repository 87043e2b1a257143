package app.callbacks

import app.map.overlay2.MapColor
import app.models.region.RegionWithPoints
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.obtavia.app.map.dialogs.RegionActionsFragment

/**
 * A colour picked in a sheet's colour picker, by [kind]. 11: the region sheet; the region in its
 * view model's state takes the colour's name (what MapColor.toMapColor reads back). A null state
 * stays null.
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
            else -> throw IllegalStateException("No colour callback of kind $kind")
        }
    }
}
