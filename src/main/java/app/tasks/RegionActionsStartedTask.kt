package app.tasks

import app.binding.RegionActionsObserver
import app.binding.RegionCloseBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.RegionActionsFragment

/**
 * The region sheet's collectors (formerly CoroutineTask kind 10), run while the view is STARTED:
 * the region into the form, the save button, and the sheet's other block (MapSuspendLambda kind 11).
 */
class RegionActionsStartedTask(private val fragment: RegionActionsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = RegionActionsObserver(fragment, null, 0))
        scope.launch(block = RegionActionsObserver(fragment, null, 1))
        scope.launch(block = RegionCloseBlock(fragment))
    }
}
