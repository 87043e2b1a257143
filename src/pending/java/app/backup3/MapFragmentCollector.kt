/*
 * Turns an integer case index into one map-related subscription for a MapFragment. Most cases pass
 * a view-model source a handler that holds the same fragment plus its own index, so one handler
 * class serves many cases. Cases 1 and 21 re-enter this class with another index inside
 * repeatOnLifecycle. The inner subscription then restarts each time the view lifecycle reaches the
 * given state, and is cancelled when the lifecycle falls below it.
 */
package app.backup3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.binding.MapUIWidgetHolder
import app.check.MappingCollector
import app.mapview.MapEventsView
import app.ui4.BackgroundSyncCoroutine

import app.pipeline.c1_2

import ru.obtavia.app.map.MapFragment

/**
 * Collects one of the map fragment's flows (or starts a lifecycle-bound collection),
 * chosen by [caseIndex].
 */
class MapFragmentCollector(
    val fragment: MapFragment,
    val caseIndex: Int
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                // If the fragment has no map view yet, nothing starts. The cast below throws if
                // the view is not a MapEventsView, and a null events result skips the call.
                val mapView = fragment.mapView ?: return
                (mapView as MapEventsView).getEvents()?.a(MapFragmentHandler(fragment, 0))
            }
            // Wraps case 0 in repeatOnLifecycle, so the map view is looked up again on each entry
            // to STARTED, after the view may have been recreated.
            1 -> fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED, { MapFragmentCollector(fragment, 0).run() })
            // MapEventCollector indices run from 0 to 16 across the cases, each used once; for
            // example, case 2 uses 0 and the else branch uses 16.
            2 -> fragment.mainViewModel().appState.a.a(MapEventCollector(fragment, 0))
            3 -> fragment.mapViewModel().mapEvents.a(MappingCollector(MapFragmentHandler(fragment, 1), 3))
            // Cases 4, 13 and 15 cast the fragment binding to MapUIWidgetHolder, which throws if
            // the binding is of another type.
            4 -> fragment.mapViewModel().widgetState.a.a(MapWidgetAdapter((fragment.binding as MapUIWidgetHolder).mapUIWidget, 0))
            5 -> fragment.mapViewModel().trackingState.a.a(MapEventCollector(fragment, 1))
            6 -> fragment.mapViewModel().sharedEvents.a.a(MapFragmentHandler(fragment, 2))
            7 -> fragment.mapViewModel().commandsFlow.a(MapFragmentHandler(fragment, 3))
            8 -> fragment.mapViewModel().permissionsFlow.a(MapEventCollector(fragment, 2))
            // Cases 9, 12 and 19 each pass a MapLaunchCoroutine with null as its second argument
            // and indices 0, 1 and 2. Case 12 waits for RESUMED rather than STARTED.
            9 -> fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED, MapLaunchCoroutine(fragment, null, 0))
            10 -> fragment.mainViewModel().errorsFlow.a(MapEventCollector(fragment, 3))
            11 -> fragment.mainViewModel().connectionState.a.a(MapEventCollector(fragment, 4))
            12 -> fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED, MapLaunchCoroutine(fragment, null, 1))
            13 -> fragment.mapViewModel().widgetVisibility.a.a(MapWidgetAdapter((fragment.binding as MapUIWidgetHolder).mapUIWidget, 1))
            14 -> fragment.mapViewModel().cameraUpdates.a(MapEventCollector(fragment, 5))
            15 -> fragment.mapViewModel().widgetEvents.a(MapWidgetAdapter((fragment.binding as MapUIWidgetHolder).mapUIWidget, 2))
            16 -> fragment.mapViewModel().routeState.a.a(MapEventCollector(fragment, 6))
            17 -> fragment.mapViewModel().markersState.a.a(MapEventCollector(fragment, 7))
            18 -> fragment.mapViewModel().zoomState.a.a(MapEventCollector(fragment, 8))
            19 -> fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.STARTED, MapLaunchCoroutine(fragment, null, 2))
            20 -> fragment.mapViewModel().speedState.a.a(MapEventCollector(fragment, 9))
            // Re-enters with index 20, so speedState handling is limited to the RESUMED window and
            // restarts on each resume.
            21 -> fragment.getViewLifecycleOwner().repeatOnLifecycle(Lifecycle.State.RESUMED, { MapFragmentCollector(fragment, 20).run() })
            22 -> fragment.mapViewModel().settingsFlow.a(MapEventCollector(fragment, 10))
            23 -> fragment.mapViewModel().overlayState.a.a(MapEventCollector(fragment, 11))
            24 -> fragment.mapViewModel().alertsFlow.a(MapEventCollector(fragment, 12))
            25 -> fragment.mapViewModel().navigationEvents.a(MapEventCollector(fragment, 13))
            // Only this branch goes through c1_2.j, passing locationState and a
            // BackgroundSyncCoroutine with index 5.
            26 -> c1_2.j(fragment.mapViewModel().locationState, BackgroundSyncCoroutine(fragment, null, 5))
            27 -> fragment.mapViewModel().messagesFlow.a(MapEventCollector(fragment, 14))
            // The else branch catches 29 and any other value, negatives included.
            28 -> fragment.mapViewModel().poiFlow.a(MapEventCollector(fragment, 15))
            else -> fragment.mapViewModel().dialogFlow.a(MapEventCollector(fragment, 16))
        }
    }
}
