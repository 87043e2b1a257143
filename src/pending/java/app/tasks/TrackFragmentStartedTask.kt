package app.tasks

import app.tracks.TrackFragmentCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.tracks.TrackFragment

/**
 * The track screen's collectors (formerly CoroutineTask kind 4), run while the view is STARTED:
 * TrackFragmentCollector kinds 2 and 3, each in its own launch.
 */
class TrackFragmentStartedTask(private val fragment: TrackFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = TrackFragmentCollector(fragment, null, 2) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = TrackFragmentCollector(fragment, null, 3) as suspend CoroutineScope.() -> Unit)
    }
}
