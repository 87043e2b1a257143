package events

import app.map.overlay2.AppEvent

/** The geo link the screen was opened with could not be read. */
data object WrongGeoUri : AppEvent()
