package events

import app.map.overlay2.AppEvent

/** Asks the screen to start recording a track (the recording state was the default). */
data object RecordStart : AppEvent()
