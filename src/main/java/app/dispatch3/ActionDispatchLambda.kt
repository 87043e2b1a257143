package app.dispatch3

import android.service.quicksettings.Tile
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.app.services.TrackRecordTileService

/**
 * A flow collector that hands each value to the screen or service [target], by [kind]. Kind 1: the
 * active track of [TrackRecordTileService] (null while nothing records) turns its tile on or off.
 */
class ActionDispatchLambda(private val target: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                // No tile while the panel is not showing it: nothing to update then.
                val tile = (target as TrackRecordTileService).qsTile ?: return
                tile.state = if (value != null) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
                tile.updateTile()
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
