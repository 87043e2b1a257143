package app.binding

import app.ui.helpers.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import ru.obtavia.app.map.dialogs.RegionActionsFragment

/**
 * The region sheet's third collector while started (formerly MapSuspendLambda kind 11): the view
 * model posts an event on events (CloseEvent, after the region is saved or deleted), and each
 * one closes the sheet.
 */
class RegionCloseBlock(private val fragment: RegionActionsFragment) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        for (event in fragment.state.events as Channel<Any?>) {
            ViewUtils.close(fragment)
        }
    }
}
