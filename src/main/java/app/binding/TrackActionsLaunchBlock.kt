package app.binding

import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.TrackActionsFragment

/**
 * The track sheet's coroutine blocks (TrackActionsLaunchLambda.kt): kind 1, launched when the view
 * is made, collects the track while the view is STARTED; 0 is that collection; 2 collects the
 * region made of the track while the view is CREATED; any other kind is that collection.
 */
class TrackActionsLaunchLambda(
    private val fragment: TrackActionsFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: TrackActionsFragment, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(fragment, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.collectFlow()
            1 -> fragment.observeStarted()
            2 -> fragment.observeCreated()
            else -> fragment.collectRegionState()
        }
    }
}
