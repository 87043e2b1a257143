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
{
    companion object {
        /**
         * The draft with some of its typed-in fields replaced, in the form the Java glue calls
         * (PointFragmentTextWatcher, PointFragmentCallback): bit n of [keep] set keeps field n of
         * [state] (0 id, 1 name, 2 description, 3 color, 4 icon, 5 creationDate, 6 visible); a
         * cleared bit among 1-4 takes the value given for it.
         */
        @JvmStatic
        fun copy(state: PointUiState, name: String?, description: String?, color: MapColor?, icon: IconType?, keep: Int): PointUiState =
            state.copy(
                name = if (keep and 2 != 0) state.name else name!!,
                description = if (keep and 4 != 0) state.description else description!!,
                color = if (keep and 8 != 0) state.color else color!!,
                icon = if (keep and 16 != 0) state.icon else icon!!,
            )
    }
}
