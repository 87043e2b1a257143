package app.tasks

import app.binding.PointActionsObserverCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.PointActionsFragment

/**
 * The point sheet's collectors (formerly CoroutineTask kind 9), run while the view is STARTED: the
 * point, its folder and its distance, each in its own launch.
 */
class PointActionsStartedTask(private val fragment: PointActionsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (kind in 0..2) {
            scope.launch(block = PointActionsObserverCoroutine(fragment, null, kind))
        }
    }
}
