package app.point.state

import app.map.overlay2.IconType
import app.map.overlay2.MapColor
import java.util.Date

/**
 * The point screen's draft of the point's own fields.
 */
data class PointUiState(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val color: MapColor,
    @JvmField val icon: IconType,
    @JvmField val creationDate: Date,
    @JvmField val visible: Boolean,
)
