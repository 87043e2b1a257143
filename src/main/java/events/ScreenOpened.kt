package events

import app.map.overlay2.AppEvent

/** Sent once when the main screen's view model is created. */
data object ScreenOpened : AppEvent()
