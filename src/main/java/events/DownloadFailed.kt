package events

import app.map.overlay2.AppEvent

/** A scheme download ended in a failure. */
data object DownloadFailed : AppEvent()
