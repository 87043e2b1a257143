package mapstate

import app.map.overlay.MapItem

/**
 * The map's one-off events (MapViewModel.events): classes of several kinds (LocalScheme,
 * VoicePromptStart, VoicePromptStop, FollowStatusEvent, the SchemeErrorEvent kinds, BackPressed).
 */
typealias MapEvent = Any

/** The state of the map's tools: ToolsIdle, a region being drawn (Measurement) or a Ruler. */
typealias ToolState = Any

/**
 * A place another screen asked the map to open (MapEventCollector kind 0): the id of a point,
 * region, scheme or track, which the map's camera goes to.
 */
data class PathRequest(val id: String)

/** A back press reached the map: with [canExit] the app closes, otherwise a hint is shown. */
data class BackPressed(val canExit: Boolean)

/** Whether the map shows the markers of the schemes. */
sealed interface SchemeMarkerState

/** The schemes' markers are off the map. */
data object SchemeMarkerHidden : SchemeMarkerState

/** The schemes' markers to show, as map elements. */
data class SchemeMarkerShown(val objects: List<MapItem>) : SchemeMarkerState
