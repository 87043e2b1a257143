package events

import app.map.overlay2.AppEvent

/** Asks the screen to show the phone alert. */
data object ShowPhoneAlert : AppEvent()
