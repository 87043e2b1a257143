package app.tasks

import app.binding.MapSettingsLaunchLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.MapSettingsFragment

/**
 * The map settings' collectors (formerly CoroutineTask kind 7), run on each resume: one launch per
 * flow of the view model (MapSettingsLaunchLambda kinds 3 to 11, then 0 to 2), so a collector that
 * never ends does not hold back the others.
 */
class MapSettingsResumedTask(private val fragment: MapSettingsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (kind in listOf(3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2)) {
            scope.launch(block = MapSettingsLaunchLambda(fragment, null, kind))
        }
    }
}
