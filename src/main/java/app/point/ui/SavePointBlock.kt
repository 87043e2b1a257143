package app.point.ui

import app.network.PreferencesStore
import kotlinx.coroutines.CoroutineScope

/**
 * The point screen's save (PointFragmentClickListener kind 4): the point being edited is updated,
 * else a new point is saved from the form; then the coordinate source it was entered with is kept
 * in the settings under "point_coordinate_source" (ordinals 0 and 1 only, as the save always did: my
 * location and the map's centre; typed coordinates keep nothing).
 */
class SavePointBlock(private val viewModel: RecordPointViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val point = viewModel.currentPoint
        if (point != null) viewModel.updatePoint(point) else viewModel.savePoint()
        val source = viewModel.locationFlow.value.coordinateSource.ordinal
        // The settings are the app's PreferencesStore; any other settings object keeps nothing.
        val store = (viewModel.settings as Any?) as? PreferencesStore
        if (store != null && (source == 0 || source == 1)) {
            store.prefs.getPrefs().edit().putInt("point_coordinate_source", source).apply()
        }
    }
}
