package app.binding

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.map.dialogs.MapSettingsFragment

/**
 * The coroutines of the map's settings. Kinds 0 to 11 each collect one of the view model's flows
 * into MapSettingsCollector of the same number (the observers in MapSettingsLaunchLambda.kt); kind
 * 12, launched from MapSettingsFragment.bindViewModel, restarts all of them on every resume
 * (CoroutineTask kind 7 launches kinds 0 to 11). The completion argument of the launch calls is
 * not used: launch gives the coroutine its own.
 */
class MapSettingsLaunchLambda(
    @JvmField val fragment: MapSettingsFragment,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> fragment.observeGridFlow()
            1 -> fragment.observeLayerState()
            2 -> fragment.observeZoomState()
            3 -> fragment.observeStyleFlow()
            4 -> fragment.observeLegendFlow()
            5 -> fragment.observeTrackFlow()
            6 -> fragment.observeRegionCache()
            7 -> fragment.observeLabelCache()
            8 -> fragment.observeIconCache()
            9 -> fragment.observeColorCache()
            10 -> fragment.observeThemeCache()
            11 -> fragment.observeSizeFlow()
            else -> fragment.observeResumed()
        }
    }
}
