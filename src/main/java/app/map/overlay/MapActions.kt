package app.map.overlay

// The actions of the map's controls that MapFragment's handler (MapActionHandler, kind 1) takes.

/** The quick-action button: what it does follows the view model's primary button mode. */
object PrimaryButtonClick : MapAction()
object OpenPointClick : MapAction()
/** Starts or stops the voice prompts along the route. */
object RouteStartClick : MapAction()
object StopNavigationClick : MapAction()
object DeselectClick : MapAction()
object ZoomInClick : MapAction()
object ZoomOutClick : MapAction()
object MapSettingsClick : MapAction()
object MapLayersClick : MapAction()
object CloseToolClick : MapAction()
object RulerAddPointClick : MapAction()
object RulerUndoClick : MapAction()
/** Switches between compass rotation and fixed north. */
object CompassClick : MapAction()
/** Turns following the location on or off. */
object FollowLocationClick : MapAction()
object DrawRegionClick : MapAction()
object RegionAddPointClick : MapAction()
object RegionUndoClick : MapAction()
object CloseRegionClick : MapAction()
object CoordinatesInputClick : MapAction()
object CreateRegionClick : MapAction()
/** The record button: a track's recording starts, or (StopSessionAction) stops. */
object StartSessionAction : MapAction()
object StopSessionAction : MapAction()
