package app.dispatch3

import android.service.quicksettings.Tile
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.R
import ru.obtavia.app.services.TrackRecordTileService
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment

/**
 * A flow collector that hands each value to the screen or service [target], by [kind]. Kind 1: the
 * active track of [TrackRecordTileService] (null while nothing records) turns its tile on or off.
 * Kind 19: the stored access token of [AccountManagementFragment] (AccountManagementCoroutine 4); once
 * there is none (signed out, or the account deleted) the screen leaves, once.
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
            19 -> {
                val navigation = (target as AccountManagementFragment).findNavController()
                if (value == null && navigation.currentDestination?.id == R.id.accountManagementFragment) navigation.navigateUp()
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
