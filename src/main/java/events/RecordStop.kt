package events

import app.map.overlay2.AppEvent

/** Asks the screen to stop the running track recording. */
data object RecordStop : AppEvent()
