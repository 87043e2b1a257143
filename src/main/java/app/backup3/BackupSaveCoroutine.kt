package app.backup3

import app.map.overlay.Measurement
import app.map.overlay.NoBounds as NoBoundsScheme
import app.map.overlay2.Bounds
import app.models.BoundingBox
import app.models.SchemeBase
import app.models.region.RegionWithPoints
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BackupSaveCoroutine(
    private val viewModel: MapViewModel,
    private val prefix: String,
) {
    /**
     * Returns without storing when the tools state is not a Measurement.
     * Storing comes before clearing, so if storeRoute throws, the route is not cleared.
     */
    suspend operator fun invoke() {
        // get view state from viewModel
        val view =
            viewModel.toolsStateFlow.value as? Measurement
                ?: return
        // store the route; a region without a name gets one from the current time
        var route = view.region
        val region = route.region
        if (region.name.isBlank()) {
            // One instant supplies both the name and creationDate, so they always agree. The name is
            // prefix, "_", then a 15-character yyyyMMdd_HHmmss stamp.
            val now = Date()
            route =
                RegionWithPoints(
                        region.copy(
                            name = prefix + "_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU")).format(now),
                            creationDate = now,
                        ),
                    route.points,
                )
        }
        viewModel.routeStore.storeRoute(route)
        viewModel.clearRoute()
    }

    suspend fun fetchBounds() {
        viewModel.setScreenFixed(false)
        val scheme = viewModel.launchBlock.requestWithFallback(prefix)
        val bounds =
            scheme?.let {
                val box = scheme.boundingBox
                // a box with any coordinate truncating to zero counts as missing
                if (box.south.toInt() != 0 && box.east.toInt() != 0 && box.north.toInt() != 0 && box.west.toInt() != 0) {
                    val north = scheme.boundingBox.north
                    val south = scheme.boundingBox.south
                    val current = scheme.boundingBox
                    // When north is below south, a box built from the same fields in a different
                    // argument order is used instead.
                    if (north >= south) {
                        Bounds(current, 100)
                    } else {
                        Bounds(
                            BoundingBox(current.south, current.north, current.east, current.west),
                            100,
                        )
                    }
                } else {
                    // Only a scheme without a usable box sends this event. A null scheme sends
                    // nothing, and in both cases no camera target is sent.
                    viewModel.events.send(NoBoundsScheme(it.getName()))
                    null
                }
            }
        bounds?.let {
            viewModel.cameraTargetChannel.send(it)
        }
    }
}
