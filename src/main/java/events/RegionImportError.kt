package events

import app.map.overlay2.AppEvent

/** A region given to the screen could not be imported. */
data object RegionImportError : AppEvent()
