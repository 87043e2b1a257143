package events

import app.map.overlay2.AppEvent

/** The remembered sign-in was reset. */
data object SessionReset : AppEvent()
