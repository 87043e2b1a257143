/*
 * CameraEvent that reports the zoom limits, whether scheme markers are visible and nullable
 * bounds.
 */
package app.map.overlay

import app.models.BoundingBox

data class CameraMoveEnded(
    val canZoomIn: Boolean,
    val canZoomOut: Boolean,
    val isSchemeMarkersVisible: Boolean,
    val bounds: BoundingBox?
) : CameraEvent()
