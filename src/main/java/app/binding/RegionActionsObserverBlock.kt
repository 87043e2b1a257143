package app.binding

import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.RegionActionsFragment

/**
 * The region sheet's coroutine blocks (RegionActionsObserver.kt): kind 0 feeds the region into the
 * form, 1 toggles the save button, and 2, launched when the view is made, runs both while the view
 * is STARTED (CoroutineTask 10).
 */
class RegionActionsObserver(
    private val fragment: RegionActionsFragment,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: RegionActionsFragment, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(fragment, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.observeRegionData()
            1 -> fragment.observeRegionSave()
            else -> fragment.observeWhileStarted()
        }
    }
}
